package com.branenia.spstormfi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The start: runs MyApplication and MainActivity as a phone would, with the game's own thread,
 * and plays a script given by -Dplay=FILE. Each line is one of: wait MS, tap X Y, down X Y,
 * move X Y, up X Y, back, shot NAME (writes target/play/NAME.png). After each line it prints
 * state=N. Like a phone's storage, the app's private files are kept between starts, in
 * target/play/files. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = ShadowFrameSurfaceView.class)
public class Play {
    private MainActivity activity;

    @Test
    public void play() throws Exception {
        String script = System.getProperty("play");
        if (script == null)
            return;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        File kept = new File("target/play/files");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        copy(kept, files);
        GameView.running = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            List<String> lines = Files.readAllLines(new File(script).toPath());
            for (String line : lines) {
                String[] w = line.trim().split("\\s+");
                if (w[0].isEmpty() || w[0].startsWith("#"))
                    continue;
                run(w);
                System.out.println(line.trim() + " -> state=" + activity.gameView.state);
            }
        } finally {
            GameView.running = false;
            copy(files, kept);
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] list = from.listFiles();
        if (list == null)
            return;
        to.mkdirs();
        for (File f : list)
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private void run(String[] w) throws Exception {
        switch (w[0]) {
            case "wait":
                waitFor(Long.parseLong(w[1]));
                break;
            case "tap":
                touch(MotionEvent.ACTION_DOWN, w);
                waitFor(120);
                touch(MotionEvent.ACTION_UP, w);
                waitFor(120);
                break;
            case "down":
                touch(MotionEvent.ACTION_DOWN, w);
                break;
            case "move":
                touch(MotionEvent.ACTION_MOVE, w);
                break;
            case "up":
                touch(MotionEvent.ACTION_UP, w);
                break;
            case "back":
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                break;
            case "shot":
                File dir = new File("target/play");
                dir.mkdirs();
                Bitmap frame = ShadowFrameSurfaceView.lastFrame();
                try (FileOutputStream out = new FileOutputStream(new File(dir, w[1] + ".png"))) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown script line: " + String.join(" ", w));
        }
    }

    private void touch(int action, String[] w) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
        activity.gameView.onTouchEvent(e);
        e.recycle();
    }

    /** Lets the game thread run for ms while the main thread handles what it posts. */
    private void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(Math.min(20, Math.max(1, end - System.currentTimeMillis())));
        }
    }
}
