// Stand-in for the ad SDK's internal ReplaceFunction (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function;

import org.json.JSONObject;

public class ReplaceFunction implements ExpressionFunction {
    public Object evaluate(JSONObject jsonObject, Object[] objects) { return null; }
}
