// Stand-in for the ad SDK's internal ErrorReporter (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.manager.report;

import com.bytedance.sdk.component.event.api.RequestConfig;

public class ErrorReporter {
    public static void report(String string, String string2, RequestConfig requestConfig) {}
    public static void report(String string, String string2, com.bytedance.sdk.component.eventlog.api.RequestConfig requestConfig) {}
}
