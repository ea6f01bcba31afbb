// Stand-in for an ad SDK internal not in the sources: the host-set field switches.
package com.bytedance.sdk.openadsdk.core.config2;

public class FieldConfig {
    public void applyConfig() {}
    public String getFieldByKey(String p0) { return null; }
}
