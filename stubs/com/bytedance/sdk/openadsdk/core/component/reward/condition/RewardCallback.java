/** Stand-in for an ad SDK internal not in the sources: what a reward condition's dialog tells its caller. */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

public interface RewardCallback {
    default void onComplete() {}
    void onConfirm();
    void onCancel();
    default void onClick() {}
    default void onProgress(int progress) {}
}
