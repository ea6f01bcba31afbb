// Stand-in for the ad SDK's internal ResponseConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.response;

import org.json.JSONObject;

public class ResponseConfig {
    public JSONObject parseJson(String string) { return null; }
    public long getMinValue() { return 0; }
    public long getMaxValue() { return 0; }
}
