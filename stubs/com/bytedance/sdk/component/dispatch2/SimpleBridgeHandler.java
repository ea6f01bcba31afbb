// Stand-in for the ad SDK's internal SimpleBridgeHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class SimpleBridgeHandler<T, U> extends BridgeMethod<T, U> {
    public JSONObject doWork(JSONObject jsonObject, BridgeCallback bridgeCallback) throws Exception { return null; }
    /** The dispatcher calls this; the handler answers in its own method. */
    @Override
    @SuppressWarnings("unchecked")
    public U handle(T params, CallContext context) throws Exception { return (U) doWork((JSONObject) params, new BridgeCallback()); }
}
