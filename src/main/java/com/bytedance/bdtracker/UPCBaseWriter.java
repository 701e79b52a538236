package com.bytedance.bdtracker;

import com.google.zxing.oned.OneDimensionalCodeWriter;

/**
 * Base class for the UPC writers.
 *
 */
public abstract class UPCBaseWriter extends OneDimensionalCodeWriter {
    @Override
  public int getDefaultMargin() {
    return UPCEANPatterns.START_END_PATTERN.length;
  }
}
