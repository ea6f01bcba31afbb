// Stand-in for the ad SDK's internal VideoProxy (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.proxy;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;

public class VideoProxy implements com.bykv.vk.openvk.component.video.api.cache.VideoProxy {
    public void setCacheDir(String string) {}
    public void init() {}
    public String getDefaultCachePath() { return null; }
    public long getCachedSize(com.bykv.vk.openvk.component.video.api.model.VideoModel videoModel) { return 0; }
    public void release() {}
    public boolean isCached(VideoRequest videoRequest) { return false; }
    public String getCacheDir() { return null; }
    public long getCacheSize(VideoRequest videoRequest) { return 0; }
    public void setBaseDir(String string) {}
    public String getMediaDir() { return null; }
    public String getDataDir() { return null; }
    public String getVideoDir() { return null; }

    public static class VideoModel {
    }
}
