package com.bytedance.bdtracker;

/**
 * Thrown when contents cannot be encoded; wraps zxing's WriterException.
 */
public final class xw extends Exception {

    public xw(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
