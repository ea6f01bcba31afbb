package com.kwad.sdk.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.log.api.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kwad log centre: each sink once, a failing sink doesn't stop the others, long messages go in 4000-char parts. */
@RunWith(RobolectricTestRunner.class)
public class LogCenterTest {
    static class Sink implements Logger2 {
        final List<String> lines = new ArrayList<>();
        final boolean fail;

        Sink(boolean fail) {
            this.fail = fail;
        }

        public void d(String tag, String msg) {
            if (fail) {
                throw new IllegalStateException();
            }
            lines.add(msg);
        }

        public void v(String tag, String msg) { }

        public void v(String tag, String msg, boolean forceLog) { }

        public void w(String tag, String msg) { }

        public void w(String tag, String msg, boolean forceLog) { }

        public void e(String tag, String msg) { }

        public void i(String tag, String msg) { }

        public void printStackTraceOnly(Throwable t) {
            lines.add(String.valueOf(t.getMessage()));
        }
    }

    @Test
    public void dispatchesToEachSinkOnceInParts() {
        LogCenter.init(true);
        Sink broken = new Sink(true);
        Sink sink = new Sink(false);
        LogCenter.addLogger(broken);
        LogCenter.addLogger(sink);
        LogCenter.addLogger(sink);
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 9000; i++) {
            msg.append((char) ('a' + i % 26));
        }
        LogCenter.d("tag", msg.toString());
        assertEquals(3, sink.lines.size());
        assertEquals(4000, sink.lines.get(0).length());
        assertEquals(4000, sink.lines.get(1).length());
        assertTrue(String.join("", sink.lines).startsWith(msg.toString()));

        LogCenter.printStackTraceOnly(new RuntimeException("boom"));
        assertEquals("boom", sink.lines.get(3));

        LogCenter.init(true);
        LogCenter.d("tag", "after reset");
        assertEquals(4, sink.lines.size());
    }
}
