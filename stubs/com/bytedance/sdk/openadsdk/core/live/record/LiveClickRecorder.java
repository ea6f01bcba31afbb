// Stand-in for an ad SDK internal not in the sources: records a clicked live-ad item (ad key and item id) under the
// ad's id, in the MatchedItemConfig that the live handler marks the ad's items from.
package com.bytedance.sdk.openadsdk.core.live.record;

import com.bytedance.sdk.openadsdk.core.AdObjectCache;
import com.bytedance.sdk.openadsdk.core.live.match.MatchedItemConfig;

public class LiveClickRecorder {
    public static void record(String adId, String itemKey) {
        if (adId == null || itemKey == null) return;
        synchronized (LiveClickRecorder.class) {
            MatchedItemConfig config = AdObjectCache.getObject(adId, MatchedItemConfig.class);
            if (config == null) {
                config = new MatchedItemConfig();
                AdObjectCache.putObject(adId, config, MatchedItemConfig.class);
            }
            config.items.add(itemKey);
        }
    }
}
