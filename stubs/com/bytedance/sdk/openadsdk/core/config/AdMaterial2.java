// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.config;

public class AdMaterial2 {
    private boolean available;
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean v) { available = v; }
    private java.lang.String url;
    public java.lang.String getUrl() { return url; }
    private int width;
    public int getWidth() { return width; }
    private int height;
    public int getHeight() { return height; }
    private Object cacheKey;
    public Object getCacheKey() { return cacheKey; }
    private java.lang.String downloadUrl;
    public java.lang.String getDownloadUrl() { return downloadUrl; }
    private java.lang.String extraValue;
    public java.lang.String getExtraValue() { return extraValue; }
}
