// Stand-in for the ad SDK's internal Logger2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.log;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;

public class Logger2 {
    public static void logError(String string, String string2, RequestConfig requestConfig) {}
    public static void logError(String string, String string2, Object object) {}
    public static void logWarning(String string, String string2, Object object) {}
    public static void logInfo(String string, String string2, Object object) {}
    public static void logError(String string, Object object) {}
    public static void logInfo(String string, com.bytedance.sdk.component.events.api.RequestConfig requestConfig) {}
    public static void logWarning(String string, com.bytedance.sdk.component.cache.api.RequestConfig requestConfig) {}
    public static void logDebug(String string, com.bytedance.sdk.component.cache.api.RequestConfig requestConfig) {}
    public static void logInfo(String string, RequestConfig requestConfig) {}
    public static void logWarning(String string, RequestConfig requestConfig) {}
    public static void logDebug(String string, RequestConfig requestConfig) {}
}
