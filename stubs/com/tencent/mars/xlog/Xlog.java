package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the mars xlog appender (native on a device): writes plain text lines to
 * logdir/nameprefix_yyyyMMdd.xlog and deletes log files older than the max alive time when opened.
 */
public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int AppednerModeAsync = 0;
    public static final int ZLIB_MODE = 0;

    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String nameprefix;
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private long maxAliveSeconds = 10L * 24 * 60 * 60;
    private Writer writer;

    /**
     * The instance argument is ignored, so one alive time serves every open here.
     */
    public void setMaxAliveTime(long logInstance, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    @Override
    public synchronized void open(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        File dir = new File(logDir);
        dir.mkdirs();
        File[] old = dir.listFiles();
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000;
        for (File file : old == null ? new File[0] : old) {
            if (file.lastModified() < oldest) file.delete();
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void write(int level, String tag, String msg) {
        if (writer == null) return;
        try {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + level + " " + tag + " " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void flush(boolean sync) {
        try {
            if (writer != null) writer.flush();
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void close() {
        flush(true);
        try {
            if (writer != null) writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
    }
}
