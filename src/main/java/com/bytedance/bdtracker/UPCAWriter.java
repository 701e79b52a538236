/*
 * Writes UPC-A barcodes by turning them into EAN-13 and delegating to EAN13Writer. An 11-digit
 * code gets its check digit appended, and every code gets a leading 0.
 */
package com.bytedance.bdtracker;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/**
 * This object renders a UPC-A code as a {@link BitMatrix}.
 *
 */
public final class UPCAWriter implements Writer {

  private final EAN13Writer ean13Writer = new EAN13Writer();

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return ean13Writer.encode(toEan13(contents), BarcodeFormat.EAN_13, width, height, hints);
  }

  private static String toEan13(String contents) {
    int length = contents.length();
    // Weight 3 falls on even indices. For example, 03600029145 sums 42 plus 16 to 58, and (1000 -
    // 58) % 10 = 2, which gives 0036000291452. Since 1000 exceeds the largest possible sum of 207,
    // the remainder stays non-negative.
    if (length == 11) {
      // No check digit present, calculate it and add it
      int sum = 0;
      for (int i = 0; i < 11; i++) {
        int digit = contents.charAt(i) - '0';
        sum += (i % 2 == 0) ? 3 * digit : digit;
      }
      contents += (1000 - sum) % 10;
    } else if (length != 12) {
      throw new IllegalArgumentException(
          "Requested contents should be 11 or 12 digits long, but got " + contents.length());
    }
    return '0' + contents;
  }

}
