// Stand-in for the ad SDK's internal CacheCodec (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.track.api;

import android.content.Context;
import com.bytedance.sdk.component.track.api.net.HttpClient;
import org.json.JSONObject;

public class CacheCodec {
    public boolean isEnabled() { return false; }
    public boolean isReady(Context context) { return false; }
    public int getSendMode() { return 0; }
    public HttpClient getHttpClient() { return null; }
    public void saveResult(Object object, JSONObject jsonObject) {}
    public boolean getExecutor() { return false; }
    public Object getHeaderValue() { return null; }
}
