/** Stand-in for an ad SDK internal not in the sources: what a reward condition's dialog tells its caller. */
package com.bytedance.sdk.openadsdk.core.component.reward.condition;

public class RewardCallback {
    public void onComplete() {}
    public void onConfirm() {}
    public void onCancel() {}
    public void onClick() {}
    public void onProgress(int progress) {}
    public void onClose() {}
    public void onContinue() {}
}
