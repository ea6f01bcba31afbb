// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

public class CacheEntry {
    private java.lang.String key;
    public java.lang.String getKey() { return key; }
    private java.lang.CharSequence value;
    public java.lang.CharSequence getValue() { return value; }
    private java.lang.String title;
    public CacheEntry setTitle(java.lang.String a0) { title = a0; return this; }
    private java.lang.String url;
    public CacheEntry setUrl(java.lang.String a0) { url = a0; return this; }
    public java.lang.String getUrl() { return url; }
    public java.lang.String getTitle() { return title; }
    private java.lang.String body;
    public java.lang.String getBody() { return body; }
    private long timestamp;
    public CacheEntry setTimestamp(long a0) { timestamp = a0; return this; }
    public CacheEntry setKey(java.lang.String a0) { key = a0; return this; }
    private java.lang.String version;
    public java.lang.String getVersion() { return version; }
    private java.lang.String content;
    public java.lang.String getContent() { return content; }
    private long lastModifyTime;
    public long getLastModifyTime() { return lastModifyTime; }
    private java.lang.String customCacheKey;
    public java.lang.String getCustomCacheKey() { return customCacheKey; }
    private java.lang.String template;
    public java.lang.String getTemplate() { return template; }
    public CacheEntry setTemplate(java.lang.String a0) { template = a0; return this; }
    public CacheEntry setCustomCacheKey(java.lang.String a0) { customCacheKey = a0; return this; }
    public CacheEntry setVersion(java.lang.String a0) { version = a0; return this; }
    public CacheEntry setContent(java.lang.String a0) { content = a0; return this; }
    public CacheEntry setLastModifyTime(long a0) { lastModifyTime = a0; return this; }
    private java.lang.String slotId;
    public CacheEntry setSlotId(java.lang.String a0) { slotId = a0; return this; }
    private java.lang.String type;
    public CacheEntry setType(java.lang.String a0) { type = a0; return this; }
    public CacheEntry setBody(java.lang.String a0) { body = a0; return this; }
}
