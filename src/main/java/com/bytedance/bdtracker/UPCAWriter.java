package com.bytedance.bdtracker;

import java.util.Map;

/**
 * This object renders a UPC-A code as a {@link yg}.
 *
 */
public final class UPCAWriter implements xv {

  private final zj ean13Writer = new zj();

  @Override
  public yg a(String contents, xp format, int width, int height, Map<xr,?> hints)
      throws xw {
    if (format != xp.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return ean13Writer.a(toEan13(contents), xp.EAN_13, width, height, hints);
  }

  private static String toEan13(String contents) {
    int length = contents.length();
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
