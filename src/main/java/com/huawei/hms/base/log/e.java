/*
 * Builds one log record. The constructor captures the time, thread id, pid and the caller's file
 * and line at the given stack depth. a(...) appends body parts, c() renders the bracketed header,
 * a() renders the body with a leading space, and toString joins the header and the body.
 */
package com.huawei.hms.base.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.logging.Logger2;

public class e {

    private final StringBuilder a = new StringBuilder();

    /**
     * Defaults to empty so that a null tag never prints as "null".
     */
    private String c = "";

    private long e = 0L;

    private long f = 0L;

    private int h;

    private String b;

    private int d;

    private String g;

    private int i;

    private int j;


    /**
     * 创建一条日志
     *
     * @param stackDepth 从栈取得文件名和行号的深度
     * @param prefix     日志模块名称
     * @param level      日志等级
     * @param tag        日志标签
     */
    public e(int stackDepth, String prefix, int level, String tag) {
        this.j = stackDepth;
        this.b = prefix;
        this.d = level;
        if (tag != null) {
            this.c = tag;
        }

        // Captured at construction, so the timestamp and caller reflect when the record was
        // created, not when it is printed.
        b();
    }

    /**
     * Levels 3 to 6 each return a fixed label; any other level prints as its number, e.g. 2 gives
     * "2".
     */
    public static String a(int level) {
        switch (level) {
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "";
            default:
                return String.valueOf(level);
        }
    }

    private e b() {
        e = System.currentTimeMillis();

        Thread thread = Thread.currentThread();
        f = thread.getId();
        h = android.os.Process.myPid();

        StackTraceElement[] stackTrace = thread.getStackTrace();
        // If the stack is not deeper than j, the file stays null and the line stays 0, so the
        // header shows "null:0".
        if (stackTrace.length > j) {
            StackTraceElement element = stackTrace[j];
            g = element.getFileName();
            i = element.getLineNumber();
        }

        return this;
    }

    public String c() {
        StringBuilder builder = new StringBuilder();
        this.b(builder);
        return builder.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        this.b(builder);
        this.a(builder);
        return builder.toString();
    }

    /**
     * Uses StringBuilder.append(Object), so a null part prints as "null".
     */
    public <T> e a(T part) {
        this.a.append(part);
        return this;
    }

    public e a(Throwable t) {
        // boxed so that the generic overload is chosen instead of a(int)
        this.a(Character.valueOf('\n')).a(Logger2.stackTraceToString(t));
        return this;
    }

    public String a() {
        StringBuilder builder = new StringBuilder();
        this.a(builder);
        return builder.toString();
    }

    /**
     * The body always starts with one space, even when nothing was appended.
     */
    private StringBuilder a(StringBuilder builder) {
        builder.append(' ');
        builder.append(a.toString());
        return builder;
    }

    private StringBuilder b(StringBuilder builder) {
        SimpleDateFormat fmt = new SimpleDateFormat("", Locale.getDefault());
        // Header layout: [time level/tag/prefix pid:threadId file:line].
        builder.append('[');
        builder.append(fmt.format(Long.valueOf(e)));
        String levelName = a(d);
        builder.append(' ').append(levelName).append('/').append(c);
        builder.append('/').append(b);

        builder.append(' ').append(h).append(':').append(f);
        builder.append(' ').append(g).append(':').append(i);
        builder.append(']');
        return builder;
    }
}
