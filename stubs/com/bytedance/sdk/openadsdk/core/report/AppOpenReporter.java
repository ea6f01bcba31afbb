// Stand-in for an ad SDK internal not in the sources: reports that an ad's app was opened (nothing sent here).
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class AppOpenReporter {
    private static final AppOpenReporter INSTANCE = new AppOpenReporter();

    public static AppOpenReporter getInstance() { return INSTANCE; }

    public void reportAsync(AdInfo3 ad, String tag, boolean userClicked) {}
}
