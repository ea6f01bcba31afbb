/*
 * Filters log calls by level and formats them. A threshold, INFO by default, gates both
 * level-taking log methods. Each accepted call builds an e record with stack depth 8 and the
 * stored prefix, then hands the header and body to the sink d. The sink is a forwarding c by
 * default and can be replaced through a(d). An OutOfMemoryError raised while logging is caught and
 * reported through Logger2.
 */
package com.huawei.hms.base.log;

import android.content.Context;
import android.util.Log;

import app.logging.Logger2;

public class b {

    /**
     * Minimum level to log; a(int) drops anything below it.
     */
    private int a = Log.INFO;

    private String b;

    private d c;

    public b() {
        c = new c();
    }

    public void a(Context context, int level, String tag) {
        this.a = level;
        this.b = tag;
        // Re-initialises the current sink with an empty package name after the threshold and
        // prefix are stored.
        c.a(context, "");
    }


    public void b(int level, String tag, String msg, Throwable thr) {
        try {
            if (a(level)) {
                e rec = a(level, tag, msg, thr);
                String line = rec.c() + rec.a();
                // The sink gets the full header plus body as line, but msg is only the raw message
                // followed by the stack trace text.
                c.a(line, level, tag, msg + "\n" + Logger2.stackTraceToString(thr));
            }
        } catch (OutOfMemoryError error) {
            b();
        }
    }

    public d a() {
        return this.c;
    }

    public void a(d sink) {
        this.c = sink;
    }

    private void b() {
        try {
            Logger2.logInfoLegacy("HMSSDK_LogAdaptor", "log happened OOM error.");
        } catch (Throwable ignored) {
        }
    }

    public boolean a(int level) {
        // With the default threshold of INFO (4), WARN (5) passes and DEBUG (3) is dropped.
        return level >= this.a;
    }


    public void a(int level, String tag, String msg) {
        try {
            if (a(level)) {
                e rec = a(level, tag, msg, null);
                String line = rec.c() + rec.a();
                c.a(line, level, tag, msg);
            }
        } catch (OutOfMemoryError error) {
            b();
        }

    }

    /**
     * Logs at INFO without checking the threshold, and unlike the other paths it puts a newline
     * between the header and the body.
     */
    public void a(String tag, String msg) {
        try {
            e rec = a(Log.INFO, tag, msg, null);
            String line = rec.c() + "\n" + rec.a();
            c.a(line, Log.INFO, tag, msg);
        } catch (OutOfMemoryError error) {
            b();
        }
    }

    private e a(int level, String tag, String msg, Throwable thr) {
        // Depth 8 selects the stack frame whose file name and line number go into the header.
        e record = new e(8, this.b, level, tag);
        record.a(msg);
        record.a(thr);
        return record;
    }
}
