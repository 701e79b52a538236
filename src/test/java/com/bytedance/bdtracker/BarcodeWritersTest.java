/*
 * Compares the local PDF417Writer, UPCAWriter and UPCEWriter with zxing's writers of the same
 * names, matrix for matrix, across sizes and encoding hints. It also checks that each refuses a
 * wrong format or a wrong input length. pdf417() runs both PDF417 writers and returns the local
 * matrix only after asserting the two are equal, so every call to it is itself a comparison.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Dimensions;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;

public class BarcodeWritersTest {

    /** Encodes with the local PDF417Writer and checks it against zxing's for the same hints. */
    private static BitMatrix pdf417(String text, int width, int height, Map<EncodeHintType, Object> hints) throws Exception {
        BitMatrix ours = new PDF417Writer().encode(text, BarcodeFormat.PDF_417, width, height, hints);
        assertEquals(new com.google.zxing.pdf417.PDF417Writer()
                .encode(text, BarcodeFormat.PDF_417, width, height, hints), ours);
        return ours;
    }

    /**
     * Returns a mutable one-entry EnumMap, so callers can add more hints, as the fixed-dimensions
     * case does.
     */
    private static Map<EncodeHintType, Object> hint(EncodeHintType key, Object value) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(key, value);
        return hints;
    }

    @Test
    public void pdf417MatchesZxingAndHonoursHints() throws Exception {
        String text = "Hello PDF417, 0123456789";
        Map<EncodeHintType, Object> none = new EnumMap<>(EncodeHintType.class);
        // No hints, at sizes 0x0, 400x200 and 100x400; each must match zxing's output.
        BitMatrix plain = pdf417(text, 0, 0, none);
        pdf417(text, 400, 200, none);
        pdf417(text, 100, 400, none);

        Map<EncodeHintType, Object> fixed = hint(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(5, 5, 3, 90));
        fixed.put(EncodeHintType.MARGIN, 0);
        BitMatrix m = pdf417(text, 0, 0, fixed);
        // Five data columns, plus four columns of 17 for the start pattern, the stop pattern and
        // the two row indicators, plus 1 for the stop pattern's extra module: 17 * 9 + 1 = 154.
        assertEquals(17 * (5 + 4) + 1, m.getWidth());
        assertEquals(0, m.getHeight() % 4);

        // Each single hint changes the matrix from the hint-free one, and every matrix still
        // matches zxing's.
        assertNotEquals(plain, pdf417(text, 0, 0, hint(EncodeHintType.MARGIN, 5)));
        assertNotEquals(plain, pdf417(text, 0, 0, hint(EncodeHintType.ERROR_CORRECTION, 5)));
        assertNotEquals(plain, pdf417(text, 0, 0, hint(EncodeHintType.PDF417_COMPACT, true)));
        assertNotEquals(plain, pdf417(text, 0, 0, hint(EncodeHintType.PDF417_COMPACTION, Compaction.BYTE)));
        // Non-ASCII text under the UTF-8 character set hint is only compared with zxing's output.
        pdf417("Grüße", 0, 0, hint(EncodeHintType.CHARACTER_SET, "UTF-8"));
    }

    @Test
    public void upcAMatchesZxing() throws Exception {
        com.google.zxing.oned.UPCAWriter zxing = new com.google.zxing.oned.UPCAWriter();
        // Eleven digits without a check digit and twelve with one; every result is the 95-module
        // symbol plus 3 modules of margin, 98 wide.
        for (String code : new String[] {"03600029145", "036000291452", "712345678904"}) {
            BitMatrix ours = new UPCAWriter().encode(code, BarcodeFormat.UPC_A, 0, 0, null);
            assertEquals(95 + 3, ours.getWidth()); // zxing 3.3.0: margin 3 in all, split 1 left, 2 right
            assertEquals(zxing.encode(code, BarcodeFormat.UPC_A, 0, 0), ours);
        }
        // Width 300 with margin 10 scales the matrix to exactly 300 wide, equal to zxing's.
        BitMatrix wide = new UPCAWriter().encode("03600029145", BarcodeFormat.UPC_A, 300, 50, hint(EncodeHintType.MARGIN, 10));
        assertEquals(300, wide.getWidth());
        assertEquals(zxing.encode("03600029145", BarcodeFormat.UPC_A, 300, 50,
                Map.of(EncodeHintType.MARGIN, 10)), wide);
    }

    @Test
    public void upcEMatchesZxing() throws Exception {
        for (String code : new String[] {"01234565", "04252614"}) {
            BitMatrix ours = new UPCEWriter().encode(code, BarcodeFormat.UPC_E, 0, 0, null);
            // UPC-E's 51 modules plus the same 3 modules of margin give 54.
            assertEquals(51 + 3, ours.getWidth());
            assertEquals(new com.google.zxing.oned.UPCEWriter().encode(code, BarcodeFormat.UPC_E, 0, 0), ours);
        }
    }

    @Test
    public void wrongFormatOrLengthRefused() {
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        // Each writer refuses a format other than its own; 10 digits for UPC-A and 7 for UPC-E are
        // refused as wrong lengths.
        assertThrows(iae, () -> new PDF417Writer().encode("x", BarcodeFormat.UPC_A, 0, 0, null));
        assertThrows(iae, () -> new UPCAWriter().encode("03600029145", BarcodeFormat.EAN_13, 0, 0, null));
        assertThrows(iae, () -> new UPCEWriter().encode("01234565", BarcodeFormat.UPC_A, 0, 0, null));
        assertThrows(iae, () -> new UPCAWriter().encode("0360002914", BarcodeFormat.UPC_A, 0, 0, null));
        assertThrows(iae, () -> new UPCEWriter().encode("0123456", BarcodeFormat.UPC_E, 0, 0, null));
    }
}
