package com.bytedance.bdtracker;

/**
 * UPC-E parity table from the standard: for number system 0, the odd/even parity of the six
 * digits, selected by the check digit (bit 5 = first digit, 1 = even parity).
 */
public final class UPCEParities {

    public static final int[] CHECK_DIGIT_PARITIES = {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25};

    private UPCEParities() {
    }
}
