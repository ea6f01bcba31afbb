// Stand-in for the ad SDK's internal ConcatFunction (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function;

import org.json.JSONObject;

public class ConcatFunction implements ExpressionFunction {
    public Object evaluate(JSONObject jsonObject, Object[] objects) { return null; }
}
