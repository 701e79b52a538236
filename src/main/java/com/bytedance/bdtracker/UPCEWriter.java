package com.bytedance.bdtracker;

import java.util.Map;

/**
 * This object renders a UPC-E code as a {@link yg}.
 *
 */
public final class UPCEWriter extends UPCBaseWriter {

  @Override
  public yg a(String contents, xp format, int width, int height, Map<xr,?> hints)
      throws xw {
    if (format != xp.UPC_E) {
      throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }
    return super.a(contents, format, width, height, hints);
  }

  @Override
  public boolean[] a(String contents) {
    if (contents.length() != 8) {
      throw new IllegalArgumentException(
          "Requested contents should be 8 digits long, but got " + contents.length());
    }
    int firstDigit = Integer.parseInt(contents.substring(7, 8));
    int parities = zs.a[firstDigit];
    boolean[] result = new boolean[51];
    int pos = 0;
    pos += b(result, pos, zq.b, true);
    for (int i = 1; i <= 6; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      if ((parities >> (6 - i) & 1) == 1) {
        digit += 10;
      }
      pos += b(result, pos, zq.f[digit], false);
    }
    pos += b(result, pos, zq.d, false);
    return result;
  }

}
