// Stand-in for an ad SDK internal not in the sources: the page an ad's deep link reports (id and name).
package com.bytedance.sdk.openadsdk.core.config;

public class PageInfo {
    private String pageId;
    private String pageName;

    public String getPageId() { return pageId; }
    public void setPageId(String v) { pageId = v; }
    public String getPageName() { return pageName; }
    public void setPageName(String v) { pageName = v; }
    private String channelParams;
    private String channelId;
    private int progress;
    public String getChannelParams() { return channelParams; }
    public String getChannelId() { return channelId; }
    public void setProgress(int v) { progress = v; }
}
