// Stand-in for the ad SDK's internal Expression (not in the sources): only the members its callers use.
package com.bytedance.adsdk.function.parser.node;

import java.util.Map;
import org.json.JSONObject;

public class Expression {
    public Object evaluate(Map<String,JSONObject> map) { return null; }
}
