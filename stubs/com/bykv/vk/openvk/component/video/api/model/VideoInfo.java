// Stand-in for the ad SDK's internal VideoInfo (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoInfo extends VideoModel {
    public int getDuration() { return 0; }
    public long getSize() { return 0; }
    public int getFrameRate() { return 0; }
    public void setUrl(String string) {}
    public void setFileName(String string) {}
    public void setFileSize(int i) {}
    public Object getVideoSize() { return null; }
    public VideoMeta getVideoMeta() { return null; }
    public Object getWidth() { return null; }
    public Object getHeight() { return null; }
    public Object getReportValue() { return null; }
    public Object getReportDetail() { return null; }
}
