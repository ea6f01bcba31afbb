// Stand-in for the ad SDK's internal Cache2 (not in the sources): only the members its callers use.
// Keeps the key and raw key set on it.
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.x.chain.Step;
import java.util.Map;

public class Cache2 {
    private Object key;
    private Object rawKey;

    public ImageEngine getEngine() { return null; }
    public CacheConfig getCacheConfig() { return null; }
    public String getRawKey() { return rawKey == null ? null : rawKey.toString(); }
    public boolean isCheckAllCaches() { return false; }
    public void setLoadedFromCache(boolean b) {}
    public ImageOptions getImageOptions() { return null; }
    public CharSequence getKey() { return key == null ? null : key.toString(); }
    public int getResultType() { return 0; }
    public void setDataSize(int i) {}
    public String getGroupKey() { return null; }
    public ImageCallback getCallback() { return null; }
    public void setError(ConfigEntry configEntry) {}
    public void setExtraInfo(Object object) {}
    public void setKey(Object object) { key = object; }
    public void setRawKey(Object object) { rawKey = object; }
    public String getUrl() { return null; }
    public Map<String, String> getHeaders() { return null; }
    public Object getRequestConfig() { return null; }
    public void proceed(Step step) {}
}
