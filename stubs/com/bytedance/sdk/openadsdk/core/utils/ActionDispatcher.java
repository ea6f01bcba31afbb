// Stand-in for an ad SDK internal not in the sources: dispatches an ad action.
package com.bytedance.sdk.openadsdk.core.utils;

public class ActionDispatcher {
    public static void dispatch(android.content.Context p0, Object p1, boolean p2, Object p3) {}
}
