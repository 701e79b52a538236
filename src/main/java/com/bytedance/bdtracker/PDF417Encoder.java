package com.bytedance.bdtracker;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;

/**
 * The PDF417 encoder: delegates to zxing's PDF417 and hands its modules back as a ColumnMatrix.
 */
public final class PDF417Encoder {
    private final PDF417 encoder = new PDF417();

    public void setCompact(boolean compact) {
        encoder.setCompact(compact);
    }

    public void setCompaction(Compaction compaction) {
        encoder.setCompaction(com.google.zxing.pdf417.encoder.Compaction.valueOf(compaction.name()));
    }

    public void setDimensions(int maxCols, int minCols, int maxRows, int minRows) {
        encoder.setDimensions(maxCols, minCols, maxRows, minRows);
    }

    public void setEncoding(Charset encoding) {
        encoder.setEncoding(encoding);
    }

    public void generateBarcodeLogic(String contents, int errorCorrectionLevel) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    }

    /** The encoded symbol. zxing lists its rows bottom first, so they are added back in reverse. */
    public ColumnMatrix getBarcodeMatrix() {
        byte[][] rows = encoder.getBarcodeMatrix().getMatrix();
        ColumnMatrix matrix = new ColumnMatrix(rows.length, (rows[0].length - 1) / 17 - 4);
        for (int i = rows.length - 1; i >= 0; i--) {
            matrix.advanceColumn();
            for (byte module : rows[i]) {
                matrix.getCurrentColumn().addBits(module == 1, 1);
            }
        }
        return matrix;
    }
}
