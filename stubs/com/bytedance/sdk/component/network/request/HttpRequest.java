// Stand-in for the ad SDK's internal HttpRequest (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.request;

import com.bytedance.sdk.component.network.HttpResponse;

public class HttpRequest {
    public void setUrl(String string) {}
    public HttpResponse execute() { return null; }
}
