// Stand-in for the ad SDK's splash preload entry (not in the sources): an ad key, what was done with it, its page.
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

public class PreloadEntry {
    public final String adKey;
    public final int behavior;
    public final String pageId;

    public PreloadEntry(String adKey, int behavior, String pageId) {
        this.adKey = adKey;
        this.behavior = behavior;
        this.pageId = pageId;
    }
}
