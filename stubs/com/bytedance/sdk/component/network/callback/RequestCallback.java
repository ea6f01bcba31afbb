// Stand-in for the ad SDK's internal RequestCallback (not in the sources): the answer of a loader's enqueue/download
// (UrlRequest, BytesRequest, HttpCall, CacheFileLoader): the two members every caller implements.
package com.bytedance.sdk.component.network.callback;

import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import java.io.IOException;

public abstract class RequestCallback {
    public abstract void onResponse(BaseLoader loader, HttpResponse response);
    public abstract void onFailure(BaseLoader loader, IOException e);
}
