// Stand-in for the ad SDK's internal CacheCapabilities (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.queue;

import android.content.Context;
import com.bytedance.sdk.component.events.api.RequestConfig;

public class CacheCapabilities {
    public static long getQueryLimit(int i, Context context, RequestConfig requestConfig) { return 0; }
    public static long getQueryLimit(int i, Context context, com.bytedance.sdk.component.cache.api.RequestConfig requestConfig) { return 0; }
    public static boolean isSimpleEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static boolean isMemoryEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static boolean isSqlQueryEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static boolean isEventEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static boolean isSqlHelperEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static boolean isFileEnabled(com.bytedance.sdk.component.eventlog.model.RequestConfig requestConfig) { return false; }
    public static long getQueryLimit(int i, Context context, com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return 0; }
    public static boolean isSimpleEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
    public static boolean isMemoryEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
    public static boolean isSqlQueryEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
    public static boolean isEventEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
    public static boolean isSqlHelperEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
    public static boolean isFileEnabled(com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) { return false; }
}
