package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface TTAdInteractionListener {
    void onAdEvent(int code, Map<String, Object> map);
}
