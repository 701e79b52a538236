/*
 * Checks AnrHandler and AnrTraceObserver against a recording AnrManager. The handler's messages
 * run on Robolectric's main looper, and the observer's onEvent is called by hand, as the system
 * would call it. Each report is stored in calls as the code and the path joined by a space.
 */
package com.bytedance.bdtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.FileObserver;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnrMonitorTest {
    /**
     * A null path is stored as the text "null" by the string concatenation.
     */
    private final List<String> calls = new ArrayList<>();
    private final AnrManager manager = (code, path) -> calls.add(code + " " + path);

    @Test
    public void handlerPassesSignalAndTracePath() {
        AnrHandler handler = new AnrHandler(manager, Looper.getMainLooper());
        handler.sendEmptyMessage(100);
        handler.obtainMessage(200, "/data/anr/traces.txt").sendToTarget();
        handler.sendEmptyMessage(300);
        // The three messages run only at idle(); codes 100 and 200 reach the manager, 300 does
        // not, and 100 carries no object, so its path is null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("100 null", "200 /data/anr/traces.txt"), calls);
    }

    @Test
    public void observerReportsOnlyFinishedTraceFiles() {
        AnrTraceObserver observer = new AnrTraceObserver(manager, "/data/anr/", FileObserver.CLOSE_WRITE);
        // Only the CLOSE_WRITE of traces.txt is reported, as code 200 with the watched directory
        // before the name; notes.txt and a MODIFY event are ignored.
        observer.onEvent(FileObserver.CLOSE_WRITE, "traces.txt");
        observer.onEvent(FileObserver.CLOSE_WRITE, "notes.txt");
        observer.onEvent(FileObserver.MODIFY, "trace_1.txt");
        assertEquals(List.of("200 /data/anr/traces.txt"), calls);

        // A null manager or an empty path is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new AnrTraceObserver(null, "/data/anr/", FileObserver.CLOSE_WRITE));
        assertThrows(IllegalArgumentException.class,
                () -> new AnrTraceObserver(manager, "", FileObserver.CLOSE_WRITE));
    }
}
