// Stand-in for the ad SDK's internal BridgeMethod (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class BridgeMethod<T, U> {
    public JSONObject handle(JSONObject jsonObject, CallContext callContext) throws Exception { return null; }
}
