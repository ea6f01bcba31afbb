// Stand-in for the ad SDK's internal SyncHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class SyncHandler<T, U> {
    public JSONObject doWork(JSONObject jsonObject, CallContext callContext) throws Exception { return null; }
}
