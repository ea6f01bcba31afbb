// Stand-in for the ad SDK's internal ResultHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import org.json.JSONObject;

public class ResultHandler<T, U> extends BridgeMethod<T, U> {
    public JSONObject handle(JSONObject jsonObject, Callback callback) throws Exception { return null; }
    /** The dispatcher calls this; the handler answers in its own method. */
    @Override
    @SuppressWarnings("unchecked")
    public U handle(T params, CallContext context) throws Exception { return (U) handle((JSONObject) params, new Callback()); }
}
