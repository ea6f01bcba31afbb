/*
 * Carries fixed logging settings: a tag and a directory from NativeDecoder, buffer size 512, level
 * 1, logging on, and compression and upload off. The class has no setters, so every instance
 * reports these same defaults.
 */
package com.bytedance.vf.core.log;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.monitor.logging.output.format.LogFormatter;

public class LogConfig {

    private String tag = NativeDecoder.decodeString(new byte[]{}, 241
    );
    private String directory = NativeDecoder.decodeString(new byte[]{}, 22
    );

    private int bufferSize = 512;

    private boolean enabled = true;
    private int level = 1;
    private boolean compress = false;

    private boolean uploadEnabled = false;

    private static LogFormatter formatter;

    public boolean isLogEnabled() {
        return enabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    /**
     * 获取缓冲区大小
     */
    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * 获取 log 等级
     */
    public int getLevel() {
        return level;
    }

    /**
     * 获取日志缓存目录
     */
    public String getDirectory() {
        return directory;
    }

    /**
     * 获取标签
     */
    public String getTag() {
        return tag;
    }
}
