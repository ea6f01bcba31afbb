package com.bytedance.sdk.openadsdk;

/** Stand-in for an internal interface of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface ITTProvider {
}
