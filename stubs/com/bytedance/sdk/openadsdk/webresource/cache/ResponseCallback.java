// Stand-in for an ad SDK internal not in the sources: the web-resource interceptor's response callback, a
// bridge handler's result callback under its own name (a result that is not aborted reaches onSuccess).
package com.bytedance.sdk.openadsdk.webresource.cache;

import java.util.Map;

public interface ResponseCallback extends com.bytedance.sdk.openadsdk.cache.BridgeHandler.ResultCallback {
    void onSuccess(Map<String, Object> map);
    default void onResult(boolean abort, Map<String, Object> responseHeaders) { if (!abort) onSuccess(responseHeaders); }
}
