// Stand-in for the ad SDK's internal RequestCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.callback;

import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.BytesRequest;
import com.bytedance.sdk.component.download.file.HttpCall;
import com.bytedance.sdk.component.download.file.UrlRequest;
import com.bytedance.sdk.component.network.HttpResponse;
import java.io.IOException;

public class RequestCallback {
    public void onFailure(BytesRequest bytesRequest, IOException ioException) {}
    public void onResponse(BytesRequest bytesRequest, HttpResponse httpResponse) {}
    public void onFailure(UrlRequest urlRequest, IOException ioException) {}
    public void onResponse(UrlRequest urlRequest, HttpResponse httpResponse) {}
    public void onFailure(HttpCall httpCall, IOException ioException) {}
    public void onResponse(HttpCall httpCall, HttpResponse httpResponse) {}
    public void onResponse(BaseLoader baseLoader, HttpResponse httpResponse) {}
    public void onFailure(BaseLoader baseLoader, IOException ioException) {}
}
