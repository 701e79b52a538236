package com.bytedance.bdtracker;

/**
 * UPC/EAN bar patterns (module run lengths) from the standard; zxing keeps its copies package-private.
 */
public final class UPCEANPatterns {

    /** Start and end guard: bar, space, bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};

    /** UPC-E end guard. */
    public static final int[] UPCE_END_PATTERN = {1, 1, 1, 1, 1, 1};

    /** Digits 0-9 with odd parity (L), then 10-19 with even parity (G, the L pattern reversed). */
    public static final int[][] L_AND_G_PATTERNS = new int[20][];

    static {
        int[][] l = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
        };
        for (int i = 0; i < 10; i++) {
            L_AND_G_PATTERNS[i] = l[i];
            L_AND_G_PATTERNS[i + 10] = new int[] {l[i][3], l[i][2], l[i][1], l[i][0]};
        }
    }

    private UPCEANPatterns() {
    }
}
