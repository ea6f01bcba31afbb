// Stand-in for the ad SDK's click-handling chain context (not in the sources): the chain's handlers looked up by type.
package com.bytedance.sdk.openadsdk.core.clickfilter;

public interface AdCallback {
    <T> T getComponent(Class<T> type);
}
