/*
 * Encodes text as a PDF417 barcode. Hints configure a PDF417Encoder and set the margin and
 * error-correction level, and the encoder builds a module matrix. encodeMatrix then picks an
 * integer scale that fits the requested size, rotating when the requested shape and the barcode's
 * shape disagree. renderMatrix copies the dark modules into a BitMatrix framed by the margin.
 */
package com.bytedance.bdtracker;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Dimensions;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This class encodes a string as a PDF 417 bar code.
 * The default error correction level is 2 and the default margin is 30.
 *
 */
public final class PDF417Writer implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                             Map<EncodeHintType, ?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417Encoder encoder = new PDF417Encoder();
    int margin = 30;
    int errorCorrectionLevel = 2;

    // Hint values are read through toString, so strings and boxed values both work. An unknown
    // compaction name makes Compaction.valueOf throw IllegalArgumentException, and a non-numeric
    // margin or level throws NumberFormatException.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()).booleanValue());
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(),
            dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static BitMatrix encodeMatrix(PDF417Encoder pdf417, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    pdf417.generateBarcodeLogic(contents, errorCorrectionLevel);

    // At scale 1, each column entry is repeated 4 times along the outer index, which gives the 4:1
    // module aspect.
    byte[][] originalScale = pdf417.getBarcodeMatrix().toBitMatrix(1, 4);
    boolean rotated = false;
    // Rotates when exactly one of two things holds: the request is taller than wide, or the matrix
    // is taller than wide. For example, a matrix of 40 outer entries by 100 modules requested at
    // 200 wide and 400 tall is rotated.
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }

    // Integer division floors, and the smaller factor wins so that both dimensions fit. Width 500
    // over 120 modules gives 4, height 300 over 100 rows gives 3, so the scale is 3.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;

    int scale;
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    // To scale up, the matrix is regenerated at (scale, scale*4) rather than stretching
    // originalScale, which keeps the 4:1 ratio. That fresh matrix is unrotated, so it is rotated
    // again here. A scale of 0 or 1 keeps the unscaled matrix.
    if (scale > 1) {
      byte[][] scaledMatrix =
          pdf417.getBarcodeMatrix().toBitMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return renderMatrix(scaledMatrix, margin);
    }
    return renderMatrix(originalScale, margin);
  }

  private static BitMatrix renderMatrix(byte[][] matrix, int margin) {
    BitMatrix output = new BitMatrix(matrix[0].length + 2 * margin, matrix.length + 2 * margin);
    output.clear();

    // Rows are written bottom-up, which undoes the reversed order from ColumnMatrix.toBitMatrix,
    // so its first column lands on the top row at y equal to margin.
    for (int y = 0, yOutput = output.getHeight() - margin - 1; y < matrix.length; y++, yOutput--) {
      byte[] matrixY = matrix[y];
      for (int x = 0; x < matrix[0].length; x++) {
        if (matrixY[x] == 1) {
          output.set(x + margin, yOutput);
        }
      }
    }
    return output;
  }

  private static byte[][] rotate90(byte[][] input) {
    // Rotates an n-by-m array into an m-by-n array clockwise: input[i][j] goes to
    // result[j][n-1-i], so input[0][0] of a 2-by-3 input lands at result[0][1].
    byte[][] result = new byte[input[0].length][input.length];

    for (int i = 0; i < input.length; i++) {
      int iResult = input.length - i - 1;
      for (int j = 0; j < input[0].length; j++) {
        result[j][iResult] = input[i][j];
      }
    }
    return result;
  }
}
