// Stand-in for an ad SDK internal not in the sources: the items of a live ad that matched (by ad key and item id).
package com.bytedance.sdk.openadsdk.core.live.match;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MatchedItemConfig {
    public final Set<String> items = ConcurrentHashMap.newKeySet();
}
