/** Stand-in for an ad SDK internal not in the sources: the answer of the SDK's policy-config request. */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

public interface ConfigCallback<T> {
    void onResult(T data, long code, long costTime);
}
