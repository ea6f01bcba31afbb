// Stand-in for the ad SDK's ad interaction callback (not in the sources): no member is called by the built files.
package com.bytedance.sdk.openadsdk.core.interaction;

public interface AdInteractionCallback {
}
