/** Stand-in for an ad SDK internal not in the sources: one configured value of an ad. */
package com.bytedance.sdk.openadsdk.core.config;

public class ConfigValue {
    private String value;

    public String getValue() { return value; }
}
