/*
 * Compaction modes that PDF417Writer selects by exact name from a hint string.
 */
package com.bytedance.bdtracker;

public enum Compaction {
  AUTO,
  TEXT,
  BYTE,
  NUMERIC
}
