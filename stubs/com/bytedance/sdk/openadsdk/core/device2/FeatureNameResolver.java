// Stand-in for the ad SDK's system-feature name lookup (not in the sources): the feature name as given.
package com.bytedance.sdk.openadsdk.core.device2;

public class FeatureNameResolver {
    public static String resolve(String name) {
        return name == null ? "" : name;
    }
}
