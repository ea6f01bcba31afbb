// Stand-in for the ad SDK's internal ExpressionFunction (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function;

import org.json.JSONObject;

public interface ExpressionFunction {
    Object evaluate(JSONObject jsonObject, Object[] objects);
}
