// Stand-in for the ad SDK's internal Logger2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.core.log;

import com.bytedance.sdk.component.eventlog.model.RequestConfig;

public class Logger2 {
    public static void logError(String string, RequestConfig requestConfig) {}
    public static void logWarning(String string, String string2, RequestConfig requestConfig) {}
    public static void logError(String string, com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) {}
    public static void logWarning(String string, String string2, com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) {}
}
