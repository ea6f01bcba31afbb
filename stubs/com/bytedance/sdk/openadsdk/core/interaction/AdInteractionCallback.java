// Stand-in for the ad SDK's ad interaction callback (not in the sources): no member is called by the built files.
package com.bytedance.sdk.openadsdk.core.interaction;

public interface AdInteractionCallback {
    default void onClick(com.bytedance.sdk.openadsdk.core.config.ClickEventInfo a0) {}
    default void onClick(Object a0, com.bytedance.sdk.openadsdk.core.config.ClickEventInfo a1) {}
}
