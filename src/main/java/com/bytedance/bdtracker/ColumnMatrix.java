package com.bytedance.bdtracker;

public final class ColumnMatrix {

    private final MatrixColumn[] columns;
    private final int columnHeight;
    private final int columnCount;
    private int currentColumnIndex;

    ColumnMatrix(int noCols, int rows) {
        columns = new MatrixColumn[noCols];
        for (int i = 0, length = columns.length; i < length; i++) {
            columns[i] = new MatrixColumn((rows + 4) * 17 + 1);
        }
        this.columnHeight = rows * 17;
        this.columnCount = noCols;
        this.currentColumnIndex = -1;
    }

    void advanceColumn() {
        this.currentColumnIndex++;
    }

    MatrixColumn getCurrentColumn() {
        return columns[currentColumnIndex];
    }

    /**
     * @param scaleY factor by which each column's modules are repeated
     * @param scaleX factor by which each column is repeated
     * @return the barcode matrix
     */
    public byte[][] toBitMatrix(int scaleY, int scaleX) {
        byte[][] matrix = new byte[this.columnCount * scaleX][this.columnHeight * scaleY];
        for (int x = 0; x < this.columnCount * scaleX; x++) {
            matrix[this.columnCount * scaleX - x - 1] = columns[x / scaleX].scale(scaleY);
        }

        return matrix;
    }
}
