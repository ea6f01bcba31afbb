// Stand-in for the ad SDK's internal VideoProxy (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public interface VideoProxy {
    String getVideoDir();
    String getDataDir();
    String getMediaDir();
    void setBaseDir(String string);
    long getCacheSize(VideoRequest videoRequest);
    String getCacheDir();
    default boolean isCached(VideoRequest videoRequest) { return false; }
    void release();
    default void init() {}
    default long getCachedSize(VideoModel videoModel) { return 0; }
    default boolean isCached(VideoModel videoModel) { return false; }
    default String getDefaultCachePath() { return getCacheDir(); }
}
