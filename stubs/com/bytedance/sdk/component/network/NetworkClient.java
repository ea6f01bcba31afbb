// Stand-in for the ad SDK's internal NetworkClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network;

import com.bytedance.sdk.component.download.file.CacheFileLoader;

public class NetworkClient {
    public CacheFileLoader createSession() { return null; }
    public static void setDefaultLogger() {}
    public com.bytedance.sdk.component.download.file.HttpCall newCall() {
        return new com.bytedance.sdk.component.download.file.HttpCall(new com.bytedance.sdk.component.net.http.RequestConfig());
    }
}
