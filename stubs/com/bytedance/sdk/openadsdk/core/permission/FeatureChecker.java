// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.permission;

public class FeatureChecker {
    private static final FeatureChecker instance = new FeatureChecker();
    public static FeatureChecker getInstance() { return instance; }
    public boolean isGranted(android.content.Context context, String feature) { return false; }
    public boolean checkPermission(android.content.Context a0, java.lang.String a1) { return false; }
}
