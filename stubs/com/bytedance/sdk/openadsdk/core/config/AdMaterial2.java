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
    private int type;
    public int getType() { return type; }
    public void setType(int v) { type = v; }
    private java.lang.String name;
    public java.lang.String getName() { return name; }
    public void setName(java.lang.String v) { name = v; }
    private java.lang.String key;
    public java.lang.String getKey() { return key; }
    public void setKey(java.lang.String v) { key = v; }
    private java.lang.String value;
    public java.lang.String getValue() { return value; }
    public void setValue(java.lang.String v) { value = v; }
}
