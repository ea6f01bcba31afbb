// Stand-in for the ad SDK's internal RequestCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.network.HttpResponse;
import java.io.IOException;

public class RequestCallback {
    public void onSuccess(BaseLoader baseLoader, HttpResponse httpResponse) {}
    public void onFailure(BaseLoader baseLoader, IOException ioException) {}
}
