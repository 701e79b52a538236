package com.branenia.spstormfi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Drawing helpers shared by the scenes and sprites. Many images hold one half or one quarter of a
 * symmetric picture, and the other parts are drawn flipped. Digit strips hold the digits 0 to 9 in
 * ten equal cells, left to right.
 */
public class DrawUtils {
    private static final ArrayList<Bitmap> numberBitmaps = new ArrayList<>();

    /** Draws the bitmap flipped left to right, with its left edge at x. */
    public static void drawMirrored(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        Matrix m = new Matrix();
        m.setScale(-1.0f, 1.0f);
        m.postTranslate(x + bitmap.getWidth(), y);
        canvas.drawBitmap(bitmap, m, paint);
    }

    /** Draws the bitmap flipped top to bottom, with its top edge at y. */
    public static void drawFlipped(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        Matrix m = new Matrix();
        m.setScale(1.0f, -1.0f);
        m.postTranslate(x, y + bitmap.getHeight());
        canvas.drawBitmap(bitmap, m, paint);
    }

    /** Draws the bitmap rotated by degrees about its point (pivotX, pivotY), which lands on (x, y). */
    public static void drawRotated(Canvas canvas, Bitmap bitmap, float x, float y, float degrees, float pivotX, float pivotY, Paint paint) {
        Matrix m = new Matrix();
        m.setRotate(degrees, pivotX, pivotY);
        m.postTranslate(x - pivotX, y - pivotY);
        canvas.drawBitmap(bitmap, m, paint);
    }

    /** Draws the bitmap rotated by degrees about its centre, in the box whose top left is (x, y). */
    public static void drawRotated(Canvas canvas, Bitmap bitmap, float x, float y, float degrees, Paint paint) {
        drawRotated(canvas, bitmap, x + bitmap.getWidth() / 2f, y + bitmap.getHeight() / 2f, degrees,
                bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
    }

    /** Draws the bitmap scaled about its point (pivotX, pivotY), which lands on (x, y). */
    public static void drawScaled(Canvas canvas, Bitmap bitmap, float x, float y, float pivotX, float pivotY, float scaleX, float scaleY, Paint paint) {
        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY, pivotX, pivotY);
        m.postTranslate(x - pivotX, y - pivotY);
        canvas.drawBitmap(bitmap, m, paint);
    }

    /** Draws the part (left, top, right, bottom) of the bitmap with its top left at (x, y). */
    public static void drawClipped(Canvas canvas, Bitmap bitmap, float x, float y, int left, int top, int right, int bottom, Paint paint) {
        canvas.drawBitmap(bitmap, new Rect(left, top, right, bottom),
                new RectF(x, y, x + right - left, y + bottom - top), paint);
    }

    /** A copy of the bitmap flipped left to right. */
    public static Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix m = new Matrix();
        m.setScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
    }

    /** New copies of the frames, each flipped left to right. */
    public static Bitmap[] mirrorBitmap(Bitmap[] frames) {
        Bitmap[] out = new Bitmap[frames.length];
        for (int i = 0; i < frames.length; i++)
            out[i] = mirrorBitmap(frames[i]);
        return out;
    }

    /** The bitmap in ARGB_8888, the format every frame is drawn in. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888)
            return bitmap;
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * The number written with the digit strip, its digits spacing pixels apart (a negative spacing
     * overlaps them). The newest 64 are held for recycle(); older ones are left to the garbage
     * collector.
     */
    public static Bitmap createNumberBitmap(Bitmap digits, int number, int spacing) {
        String text = String.valueOf(number);
        int cell = digits.getWidth() / 10;
        int width = text.length() * cell + (text.length() - 1) * spacing;
        Bitmap out = Bitmap.createBitmap(width, digits.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            int x = i * (cell + spacing);
            canvas.drawBitmap(digits, new Rect(d * cell, 0, d * cell + cell, digits.getHeight()),
                    new Rect(x, 0, x + cell, digits.getHeight()), null);
        }
        numberBitmaps.add(out);
        if (numberBitmaps.size() > 64)
            numberBitmaps.remove(0);
        return out;
    }

    /**
     * Frees every number bitmap made since the last call (the newest 64 of them), whichever scene
     * made it. A stage calls it on each update.
     */
    public static void recycle() {
        for (Bitmap b : numberBitmaps)
            b.recycle();
        numberBitmaps.clear();
    }

    /** Decodes an image from the app's assets, or null when it can't be read. */
    public static Bitmap loadAsset(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
