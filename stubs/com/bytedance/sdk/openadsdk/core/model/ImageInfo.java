// Stand-in for an ad SDK internal not in the sources: an ad's image (its address).
package com.bytedance.sdk.openadsdk.core.model;

public class ImageInfo {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
}
