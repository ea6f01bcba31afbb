// Stand-in for the ad SDK's internal LegacyPreloadManager (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.core.legacy.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public class LegacyPreloadManager {
    private static final LegacyPreloadManager INSTANCE = new LegacyPreloadManager();
    public static LegacyPreloadManager getInstance() { return INSTANCE; }
    public void preload(VideoModel videoModel) {}
}
