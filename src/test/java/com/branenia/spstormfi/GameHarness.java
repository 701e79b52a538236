package com.branenia.spstormfi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity as the host does, with the game thread kept off, and then steps the
 * game by hand: one frame is GameView's own updateScene and drawScene, as its loop runs them.
 */
public class GameHarness {
    public final MainActivity activity;
    public final GameView game;
    public final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(frame);

    public GameHarness() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        GameView.running = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        game = activity.gameView;
    }

    /** Runs n frames. */
    public GameHarness frames(int n) {
        for (int i = 0; i < n; i++) {
            game.updateScene();
            game.drawScene(canvas, game.state);
        }
        return this;
    }

    /** Runs frames until the state is reached, at most limit of them; returns the state. */
    public int until(int state, int limit) {
        for (int i = 0; i < limit && game.state != state; i++)
            frames(1);
        return game.state;
    }

    public GameHarness touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        game.onTouchEvent(e);
        e.recycle();
        return this;
    }

    /** Touches down and up on one point, with a frame between. */
    public GameHarness tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        return touch(MotionEvent.ACTION_UP, x, y);
    }

    public GameHarness back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return this;
    }
}
