package com.bytedance.bdtracker;

import com.google.zxing.common.BitMatrix;

/**
 * A writer's output: wraps zxing's BitMatrix (which is final), true = dark module.
 */
public final class yg {
    private final BitMatrix matrix;

    public yg(int width, int height) {
        this(new BitMatrix(width, height));
    }

    yg(BitMatrix matrix) {
        this.matrix = matrix;
    }

    /** Clears all modules. */
    public void a() {
        matrix.clear();
    }

    /** Sets the module at column x, row y. */
    public void b(int x, int y) {
        matrix.set(x, y);
    }

    /** Height in modules. */
    public int c() {
        return matrix.getHeight();
    }

    /** The zxing matrix itself, to read or draw the result. */
    public BitMatrix toZxing() {
        return matrix;
    }
}
