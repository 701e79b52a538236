package com.bytedance.bdtracker;

/**
 * Gives zxing's BarcodeFormat the name the writers use (only the formats they handle).
 */
public enum xp {
    EAN_13,
    PDF_417,
    UPC_A,
    UPC_E;

    com.google.zxing.BarcodeFormat toZxing() {
        return com.google.zxing.BarcodeFormat.valueOf(name());
    }
}
