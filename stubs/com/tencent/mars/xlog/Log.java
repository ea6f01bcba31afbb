package com.tencent.mars.xlog;

/**
 * Stand-in for the mars xlog library's log front (native on a device): hands each line at or above the open
 * level to the appender set with setLogImp, and to the console when that is open.
 */
public final class Log {
    public interface LogImp {
        void open(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void write(int level, String tag, String msg);

        void flush(boolean sync);

        void close();
    }

    private static final String[] LEVELS = {"V", "D", "I", "W", "E"};
    private static LogImp imp;
    private static boolean consoleOpen;
    private static int level = Xlog.LEVEL_ALL;

    private Log() {
    }

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        Log.level = level;
        if (imp != null) imp.open(level, mode, cacheDir, logDir, namePrefix, cacheDays);
    }

    public static void appenderFlushSync(boolean sync) {
        if (imp != null) imp.flush(sync);
    }

    public static void appenderClose() {
        if (imp != null) imp.close();
    }

    public static void v(String tag, String msg) {
        log(0, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(1, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(3, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(4, tag, msg);
    }

    private static void log(int lineLevel, String tag, String msg) {
        if (lineLevel < level) return;
        // Console lines go to standard output as "level/tag: msg", not to logcat as in xlog, and
        // with no appender set a line is dropped rather than sent to xlog's default logcat output.
        if (consoleOpen) System.out.println(LEVELS[lineLevel] + "/" + tag + ": " + msg);
        if (imp != null) imp.write(lineLevel, tag, msg);
    }
}
