package com.bytedance.bdtracker;

import com.google.zxing.WriterException;
import com.google.zxing.oned.OneDimensionalCodeWriter;

import java.util.Map;

/**
 * Base of the one-dimensional writers: zxing's OneDimensionalCodeWriter under the names used here.
 * A subclass gives the bars in a(String) and its quiet zone in a().
 */
public abstract class zo extends OneDimensionalCodeWriter implements xv {

    /** The bars of contents, true = dark module, without quiet zone. */
    public abstract boolean[] a(String contents);

    /** Default quiet zone on each side, in modules. */
    public int a() {
        return super.getDefaultMargin();
    }

    /** Appends pattern (run lengths, starting with color) at pos; returns the modules added. */
    protected static int b(boolean[] target, int pos, int[] pattern, boolean startColor) {
        return appendPattern(target, pos, pattern, startColor);
    }

    @Override
    public yg a(String contents, xp format, int width, int height, Map<xr, ?> hints) throws xw {
        try {
            return new yg(encode(contents, format.toZxing(), width, height, xr.toZxing(hints)));
        } catch (WriterException e) {
            throw new xw(e);
        }
    }

    @Override
    public final boolean[] encode(String contents) {
        return a(contents);
    }

    @Override
    public final int getDefaultMargin() {
        return a();
    }
}
