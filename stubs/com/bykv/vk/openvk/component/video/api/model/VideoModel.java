// Stand-in for the ad SDK's internal VideoModel (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

public class VideoModel extends VideoSessionInfo {
    public int getPlayerType() { return 0; }
    public Object getExtra(String string) { return null; }
    public boolean useBackupInfo() { return false; }
    public VideoInfo getBackupVideoInfo() { return null; }
    public VideoInfo getVideoInfo() { return null; }
    public String getCacheDir() { return null; }
    public String getFileName() { return null; }
    public Object getSourceUrl() { return null; }
    public boolean isPreloadByDuration() { return false; }
    public int getPreloadSize() { return 0; }
    public Object getPreloadDuration() { return null; }
    public int getMinCacheSize() { return 0; }
    public String getResolution() { return null; }
    /** The video's width and height, when known. */
    public int[] getResolutionSize() { return null; }
    public String getUrl() { return null; }
    public String getCacheKey() { return null; }
    public void setLoadType(int i) {}
    public void setPreloadSize(int i) {}
    public boolean isAutoResume() { return false; }
    public void setSource(int i) {}
    public boolean isMute() { return false; }
    public long getStartPosition() { return 0; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public long getFileSize() { return 0; }
    public long getBitrate() { return 0; }
    public JSONObject getExtraJson() { return null; }
    public void setConnectTimeout(int i) {}
    public void setReadTimeout(int i) {}
    public void setWriteTimeout(int i) {}
    public int getStatusCode() { return 0; }
    public boolean isFullPreload() { return false; }
    public long getTotalSize() { return 0; }
    public int getSourceType() { return 0; }
    public Object getTag(String string) { return null; }
    public JSONObject toJson() { return new JSONObject(); }
    public VideoMeta getVideoMeta() { return null; }
    public void sendEvent(String event, java.util.Map<String, Object> params) {}
    public int getPlayerKind() { return 0; }
    public void setTag(String tag) {}
    public VideoMetrics getVideoMetrics() { return null; }
}
