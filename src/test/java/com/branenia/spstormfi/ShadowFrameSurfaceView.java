package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface for GameView: lockCanvas draws into a 480x800 bitmap and
 * unlockCanvasAndPost keeps that frame, as a phone's screen would show it.
 */
@Implements(SurfaceView.class)
public class ShadowFrameSurfaceView extends ShadowSurfaceView {
    private static final Bitmap drawing = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    private static Bitmap posted;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (ShadowFrameSurfaceView.class) {
                posted = drawing.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** The last frame the game posted, or null before the first. */
    public static synchronized Bitmap lastFrame() {
        return posted;
    }
}
