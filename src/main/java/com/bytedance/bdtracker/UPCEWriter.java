/*
 * Renders 8-digit UPC-E codes. The format is checked first, then the work is handed to the base
 * writer, which calls encode(String) to build a boolean row from the start pattern, six digit
 * patterns and the end pattern.
 */
package com.bytedance.bdtracker;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * This object renders a UPC-E code as a {@link BitMatrix}.
 *
 */
public final class UPCEWriter extends UPCBaseWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints)
      throws WriterException {
    if (format != BarcodeFormat.UPC_E) {
      throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encode(String contents) {
    if (contents.length() != 8) {
      throw new IllegalArgumentException(
          "Requested contents should be 8 digits long, but got " + contents.length());
    }
    // The character at index 7, the last one, selects the parity mask; the character at index 0 is
    // not drawn as a pattern, and a non-digit makes parseInt throw.
    int firstDigit = Integer.parseInt(contents.substring(7, 8));
    int parities = UPCEParities.CHECK_DIGIT_PARITIES[firstDigit];
    boolean[] result = new boolean[51];
    int pos = 0;
    pos += appendPattern(result, pos, UPCEANPatterns.START_END_PATTERN, true);
    for (int i = 1; i <= 6; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      // Digit i is tested against bit 6 - i, so i = 1 reads bit 5 and i = 6 reads bit 0; a set bit
      // picks the pattern 10 entries later in L_AND_G_PATTERNS.
      if ((parities >> (6 - i) & 1) == 1) {
        digit += 10;
      }
      pos += appendPattern(result, pos, UPCEANPatterns.L_AND_G_PATTERNS[digit], false);
    }
    pos += appendPattern(result, pos, UPCEANPatterns.UPCE_END_PATTERN, false);
    return result;
  }

}
