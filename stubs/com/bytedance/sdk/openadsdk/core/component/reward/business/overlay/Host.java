// Stand-in for an ad SDK internal not in the sources: the reward page that hosts a play-again entry.
package com.bytedance.sdk.openadsdk.core.component.reward.business.overlay;

public interface Host {
    int getScene();

    com.bytedance.sdk.openadsdk.core.config.AdInfo3 getAd();

    android.app.Activity getActivity();

    void onClose();

    void prepare();

    void onAdReady();

    void setProgressView(int visibility, android.view.View view);

    void updateReward(boolean enabled, String title, String desc);
}
