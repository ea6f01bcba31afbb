// Stand-in for the ad SDK's internal EventLogger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.stats.impl.log;

import com.bytedance.sdk.component.stats.model.RequestConfig;

public class EventLogger {
    public static void logInfo(String string, String string2, RequestConfig requestConfig) {}
    public static void logInfo(String string, String string2, com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) {}
}
