package com.bytedance.bdtracker;

import java.util.Map;

/**
 * A barcode writer: zxing's Writer, reduced to the one encode method the writers here implement.
 */
public interface xv {

    /** Encodes contents as a barcode of the given format and size; hints may be null. */
    yg a(String contents, xp format, int width, int height, Map<xr, ?> hints) throws xw;
}
