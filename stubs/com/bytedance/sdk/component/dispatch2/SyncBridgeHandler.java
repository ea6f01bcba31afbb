// Stand-in for the ad SDK's internal SyncBridgeHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class SyncBridgeHandler<T, U> {
    public JSONObject handle(JSONObject jsonObject, BridgeContext bridgeContext) throws Exception { return null; }
    public JSONObject invoke(JSONObject jsonObject, CallContext callContext) throws Exception { return null; }
}
