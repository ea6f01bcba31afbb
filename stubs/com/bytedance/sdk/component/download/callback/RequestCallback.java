// Stand-in for the ad SDK's internal RequestCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.download.callback;

import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.CacheFileLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import java.io.IOException;

public class RequestCallback {
    public void onFailure(CacheFileLoader cacheFileLoader, IOException ioException) {}
    public void onSuccess(CacheFileLoader cacheFileLoader, HttpResponse httpResponse) {}
    public void onResponse(BaseLoader baseLoader, HttpResponse httpResponse) {}
    public void onFailure(BaseLoader baseLoader, IOException ioException) {}
}
