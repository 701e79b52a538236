package com.bytedance.bdtracker;

import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/**
 * The EAN-13 writer: delegates to zxing's EAN13Writer.
 */
public final class zj implements xv {
    private final Writer writer = new EAN13Writer();

    @Override
    public yg a(String contents, xp format, int width, int height, Map<xr, ?> hints) throws xw {
        try {
            return new yg(writer.encode(contents, format.toZxing(), width, height, xr.toZxing(hints)));
        } catch (WriterException e) {
            throw new xw(e);
        }
    }
}
