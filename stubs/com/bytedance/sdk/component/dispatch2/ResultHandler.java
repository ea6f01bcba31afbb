// Stand-in for the ad SDK's internal ResultHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class ResultHandler<T, U> {
    public JSONObject handle(JSONObject jsonObject, Callback callback) throws Exception { return null; }
}
