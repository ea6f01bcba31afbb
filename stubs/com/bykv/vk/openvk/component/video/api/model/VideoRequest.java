// Stand-in for the ad SDK's internal VideoRequest (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoRequest extends VideoModel {
    public VideoRequest() {}
    public VideoRequest(String string, VideoInfo videoInfo, VideoInfo videoInfo2, int i, int i2) {}
    public String getCacheKey() { return null; }
    public String getFilePath() { return null; }
    public boolean isFullPreload() { return false; }
    public int getCustomPreloadSize() { return 0; }
    public int getPreloadSize() { return 0; }
    public int getVideoSize() { return 0; }
    public void setCacheStatus(int i) {}
    public String getUrl() { return null; }
    public boolean isPreloadEnabled() { return false; }
    public String getCacheDir() { return null; }
    public String getFileName() { return null; }
    public void setCachePath(String string) {}
    public void setCacheState(int i) {}
    private String uniqueKey;
    private String slotName;
    public void setUniqueKey(String uniqueKey) { this.uniqueKey = uniqueKey; }
    public void setSlotName(String slotName) { this.slotName = slotName; }
    public void setWidth(int i) {}
    public void setHeight(int i) {}
    public void setStartPosition(long l) {}
    public void setAutoPlay(boolean b) {}
    public void setPreload(boolean b) {}
    public void putExtra(String string, Integer integer) {}
    public void putExtra(String string, Object value) {}
    public void setMode(int i) {}
    private final java.util.Map<String, Object> extras = new java.util.HashMap<>();
    public void put(String key, Object value) { extras.put(key, value); }
}
