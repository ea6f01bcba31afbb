// Stand-in for the ad SDK's internal SyncBridgeHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class SyncBridgeHandler<T, U> extends BridgeMethod<T, U> {
    public JSONObject handle(JSONObject jsonObject, BridgeContext bridgeContext) throws Exception { return null; }
    /** The dispatcher calls this; the handler answers in its own method. */
    @Override
    @SuppressWarnings("unchecked")
    public U handle(T params, CallContext context) throws Exception { return (U) handle((JSONObject) params, new BridgeContext()); }
}
