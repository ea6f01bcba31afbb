// Stand-in for an obfuscated ad SDK internal (not in the sources): one item of a yn bundle, kept as the JSON it was read from.
package com.bytedance.sdk.openadsdk.core.bz;

import org.json.JSONObject;

public class ib {
    private final JSONObject json;

    public ib(JSONObject json) { this.json = json; }

    public JSONObject vf() { return json; }
}
