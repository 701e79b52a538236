package com.bytedance.bdtracker;

/**
 * Base class for the UPC writers.
 *
 */
public abstract class UPCBaseWriter extends zo {
    @Override
  public int a() {
    return zq.b.length;
  }
}
