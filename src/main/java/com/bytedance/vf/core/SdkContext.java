/*
 * Keeps process-wide SDK state in static fields: the application Context, a ReportInfo built from
 * the init config, a start timestamp, an EventDispatcher, a LogConfig and a lazily created
 * LocalStore. SdkContext.init must run before getLocalStore or getCoreManager are used. LocalStore
 * is built from the stored context, and getCoreManager returns null until init sets it.
 */
package com.bytedance.vf.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.core.log.LocalStore;
import com.bytedance.vf.core.log.LogConfig;
import com.bytedance.vf.core.log.ReportInfo;

import java.util.concurrent.ConcurrentHashMap;

public final class SdkContext {

    private static Context context;
    private static LocalStore localStore = null;
    /**
     * Set once at class load from NativeDecoder.decodeString with argument 60; nothing in this
     * class reassigns it.
     */
    private static String label = NativeDecoder.decodeString(new byte[]{}, 60);
    private static EventDispatcher dispatcher = new EventDispatcher();
    private static LogConfig config = new LogConfig();
    private static boolean enabled = false;
    /**
     * Nothing in this class assigns cache, channel or version, so their getters return whatever
     * these fields hold, starting from null, null and 0.
     */
    private static volatile ConcurrentHashMap<Integer, String> cache;
    private static volatile String channel;
    private static volatile int version;
    @SuppressLint("StaticFieldLeak")
    private static ReportInfo coreManager;

    private static long startTime;

    public static int getVersion() {
        return version;
    }

    /**
     * 获取配置项
     */
    public static LogConfig getConfig() {
        return config;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getChannel() {
        return channel;
    }

    public static LocalStore getLocalStore() {
        // The store is built from whatever context holds at the moment of the first call, so this
        // must run after init has stored the context.
        if (localStore == null) {
            synchronized (SdkContext.class) {
                localStore = new LocalStore(context);
            }
        }
        return localStore;
    }

    public static Context getContext() {
        return context;
    }

    public static EventDispatcher getEventDispatcher() {
        return dispatcher;
    }

    public static String getLabel() {
        return label;
    }

    public static ConcurrentHashMap<Integer, String> getCache() {
        return cache;
    }

    public static ReportInfo getCoreManager() {
        return coreManager;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void init(Context context, InitConfig2 config) {
        // Wall-clock milliseconds, taken before the ReportInfo is built.
        startTime = System.currentTimeMillis();
        SdkContext.context = context;
        // ReportInfo gets the context stored on the line above, so that assignment has to come
        // first.
        SdkContext.coreManager = new ReportInfo(SdkContext.context, config);
    }
}
