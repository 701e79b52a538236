package com.bytedance.bdtracker;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * This class encodes a string as a PDF 417 bar code.
 * The default error correction level is 2 and the default margin is 30.
 *
 */
public final class PDF417Writer implements xv {

  @Override
  public yg a(String contents, xp format, int width, int height,
                             Map<xr, ?> hints) throws xw {

    if (format != xp.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    zz encoder = new zz();
    int margin = 30;
    int errorCorrectionLevel = 2;

    if (hints != null) {
      if (hints.containsKey(xr.PDF417_COMPACT)) {
        encoder.a(Boolean.valueOf(hints.get(xr.PDF417_COMPACT).toString()).booleanValue());
      }
      if (hints.containsKey(xr.PDF417_COMPACTION)) {
        encoder.a(Compaction.valueOf(hints.get(xr.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(xr.PDF417_DIMENSIONS)) {
        zy dimensions = (zy)hints.get(xr.PDF417_DIMENSIONS);
        encoder.a(dimensions.b(), dimensions.a(), dimensions.d(),
            dimensions.c());
      }
      if (hints.containsKey(xr.MARGIN)) {
        margin = Integer.parseInt(hints.get(xr.MARGIN).toString());
      }
      if (hints.containsKey(xr.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(xr.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(xr.CHARACTER_SET)) {
        encoder.a(Charset.forName(hints.get(xr.CHARACTER_SET).toString()));
      }
    }

    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static yg encodeMatrix(zz pdf417, String contents, int errorCorrectionLevel, int width, int height, int margin) throws xw {
    pdf417.a(contents, errorCorrectionLevel);

    byte[][] originalScale = pdf417.a().toBitMatrix(1, 4);
    boolean rotated = false;
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }

    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;

    int scale;
    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    if (scale > 1) {
      byte[][] scaledMatrix =
          pdf417.a().toBitMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return renderMatrix(scaledMatrix, margin);
    }
    return renderMatrix(originalScale, margin);
  }

  private static yg renderMatrix(byte[][] matrix, int margin) {
    yg output = new yg(matrix[0].length + 2 * margin, matrix.length + 2 * margin);
    output.a();

    for (int y = 0, yOutput = output.c() - margin - 1; y < matrix.length; y++, yOutput--) {
      byte[] matrixY = matrix[y];
      for (int x = 0; x < matrix[0].length; x++) {
        if (matrixY[x] == 1) {
          output.b(x + margin, yOutput);
        }
      }
    }
    return output;
  }

  private static byte[][] rotate90(byte[][] input) {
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
