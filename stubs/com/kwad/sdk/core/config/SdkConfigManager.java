// Stand-in for the Kuaishou SDK's config reader (not in the sources): its item keys and defaults are hidden, so the
// values are plain, neutral ones (trace reports off, no app-list config) that nothing sets here.
package com.kwad.sdk.core.config;

public final class SdkConfigManager {
    private SdkConfigManager() {
    }

    public static boolean isTraceReportEnabled() {
        return false;
    }

    public static long getAppListConfig() {
        return 0L;
    }
}
