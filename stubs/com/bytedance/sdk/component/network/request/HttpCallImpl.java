// Stand-in for the ad SDK's internal HttpCallImpl (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.network.request;

import com.bytedance.sdk.component.network.callback.RequestCallback;
import org.json.JSONObject;

public class HttpCallImpl {
    public void setUrl(String string) {}
    public void setJsonBody(JSONObject jsonObject) {}
    public void enqueue(RequestCallback requestCallback) {}
}
