/*
 * Keeps one shared reporter that writes crash records through the logger held in
 * LogAdapter.logger. Each setter and reportCrash first re-reads that logger, so stored values
 * change and records are written only while it is non-null. reportCrash writes a fixed sequence of
 * lines under a tag built from the thread: a header, the two stored ints, the Base64-encoded
 * session JSON, the throwable and a trailer. It then flushes the writer.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.ConfigEntry;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.openadsdk.core.config.SessionAdInfo;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;


public class CrashReporter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same stored values.
     */
    private static CrashReporter instance = new CrashReporter();
    private int category;
    private int code;
    private volatile ConfigEntry logger;
    private SessionAdInfo sessionInfo;

    private String getSessionInfo() {
        SessionAdInfo info = this.sessionInfo;
        // Without session info this yields an empty string, so the session line is still written,
        // only empty.
        return info != null ? Base64Utils.encode(info.toJson()).toString() : "";
    }

    // Refreshes the cached logger; values are only recorded while one is available.
    private boolean isLoggerAvailable() {
        this.logger = LogAdapter.logger;
        return this.logger != null;
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    public CrashReporter setSessionInfo(SessionAdInfo info) {
        if (isLoggerAvailable()) {
            this.sessionInfo = info;
        }
        return this;
    }

    public CrashReporter setSessionInfo(com.bytedance.sdk.openadsdk.core.config.AdInfo3 ad) {
        // A null ad becomes a null SessionAdInfo, which clears the stored session when a logger is
        // present.
        return setSessionInfo(ad == null ? null : new SessionAdInfo(ad.toJson()));
    }

    public CrashReporter setCategory(int value) {
        if (isLoggerAvailable()) {
            this.code = value;
        }
        return this;
    }

    public CrashReporter setCode(int value) {
        if (isLoggerAvailable()) {
            this.category = value;
        }
        return this;
    }

    public void reportCrash(Thread thread, Throwable th) {
        if (isLoggerAvailable()) {
            String threadName = "";
            // A null thread leaves the tag empty; otherwise the tag joins the thread name and id
            // with a separator.
            if (thread != null) {
                threadName = thread.getName() + StringDecryptor.decrypt(new byte[]{}, 161) + thread.getId();
            }
            this.logger.log(threadName, StringDecryptor.decrypt(new byte[]{}, 8));
            this.logger.log(threadName, NativeDecoder.decode(new byte[]{}, 114) + this.code);
            this.logger.log(threadName, StringDecryptor.decrypt(new byte[]{}, 0) + this.category);
            this.logger.log(threadName, getSessionInfo());
            this.logger.logThrowable(threadName, th);
            this.logger.log(threadName, NativeDecoder.decode(new byte[]{}, 218));
            // Flushes through the static logger rather than the cached field, so the record just
            // written is not left sitting in the writer's buffer.
            LogAdapter.logger.getWriter().flush();
        }
    }
}
