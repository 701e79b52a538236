/*
 * Stores one barcode column as bytes, 1 for dark and 0 for light, filled in order by addBits.
 * scale repeats each module scaleY times, so {1,0} at scale 2 gives {1,1,0,0}.
 */
package com.bytedance.bdtracker;

final class MatrixColumn {
    private final byte[] modules;
    private int position;

    MatrixColumn(int height) {
        this.modules = new byte[height];
        this.position = 0;
    }

    private void setModule(int row, boolean dark) {
        modules[row] = (byte) (dark ? 1 : 0);
    }

    void addBits(boolean dark, int length) {
        for (int i = 0; i < length; i++) {
            setModule(position++, dark);
        }
    }

    byte[] scale(int scaleY) {
        byte[] bitColumn = new byte[modules.length * scaleY];
        for (int i = 0; i < bitColumn.length; i++) {
            bitColumn[i] = modules[i / scaleY];
        }

        return bitColumn;
    }
}
