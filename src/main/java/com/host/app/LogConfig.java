package com.host.app;

/** The Kuaishou agents' log tag (the agents also name it com.hostapp.main.LogTags.TAG). */
public final class LogConfig {
    public static final String TAG = "ad-kuaishou";

    private LogConfig() {
    }
}
