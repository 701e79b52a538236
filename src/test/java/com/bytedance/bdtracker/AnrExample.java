package com.bytedance.bdtracker;

import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's ANR example, run under Robolectric. Not a test: run it by name (see README). */
@RunWith(RobolectricTestRunner.class)
public class AnrExample {
    @Test
    public void example() {
        AnrManager manager = (code, path) -> System.out.println("handleAnr(" + code + ", " + path + ")");
        AnrTraceObserver observer = new AnrTraceObserver(manager, "/data/anr/", FileObserver.CLOSE_WRITE);
        // observer.startWatching() on a device; the system then calls onEvent for each file event:
        observer.onEvent(FileObserver.CLOSE_WRITE, "traces.txt");
        observer.onEvent(FileObserver.CLOSE_WRITE, "notes.txt");   // not a trace: ignored
    }
}
