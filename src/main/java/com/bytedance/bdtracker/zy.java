package com.bytedance.bdtracker;

/**
 * The value of the PDF417_DIMENSIONS hint: the allowed data columns and rows (zxing's Dimensions).
 */
public final class zy {
    private final int minCols;
    private final int maxCols;
    private final int minRows;
    private final int maxRows;

    public zy(int minCols, int maxCols, int minRows, int maxRows) {
        this.minCols = minCols;
        this.maxCols = maxCols;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    public int a() {
        return minCols;
    }

    public int b() {
        return maxCols;
    }

    public int c() {
        return minRows;
    }

    public int d() {
        return maxRows;
    }
}
