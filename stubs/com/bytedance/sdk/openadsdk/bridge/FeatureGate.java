package com.bytedance.sdk.openadsdk.bridge;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class FeatureGate {
    public boolean isSuspended() { return false; }
    public boolean isEnabled() { return false; }
    public boolean isEnabledByDefault() { return false; }
    public ActionType getActionType() { return null; }
    public boolean isFeatureEnabled() { return false; }
}
