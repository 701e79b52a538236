package com.bytedance.bdtracker;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Gives zxing's EncodeHintType the name the writers use (only the hints they read).
 */
public enum xr {
    CHARACTER_SET,
    ERROR_CORRECTION,
    MARGIN,
    PDF417_COMPACT,
    PDF417_COMPACTION,
    PDF417_DIMENSIONS;

    /** Copies hints to zxing's keys; the values are passed on as they are. */
    static Map<EncodeHintType, Object> toZxing(Map<xr, ?> hints) {
        if (hints == null) {
            return null;
        }
        Map<EncodeHintType, Object> result = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<xr, ?> hint : hints.entrySet()) {
            result.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
        }
        return result;
    }
}
