// Stand-in for the ad SDK's internal ResourceResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.cache;

import android.webkit.WebResourceResponse;

public class ResourceResult {
    public void setType(int i) {}
    public void getType() {}
    public void setResponse(WebResourceResponse webResourceResponse) {}
}
