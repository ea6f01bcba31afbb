// Stand-in for an ad SDK internal not in the sources: reads an ad's app material from its detail JSON (the keys
// it reads are not in the sources, so it reads none: an empty material).
package com.bytedance.sdk.openadsdk.core;

public class MaterialParser {
    public static com.bytedance.sdk.openadsdk.core.config.AdMaterial3 parse(org.json.JSONObject json) {
        return new com.bytedance.sdk.openadsdk.core.config.AdMaterial3();
    }
}
