// Stand-in for an ad SDK internal not in the sources: the reward confirm dialog of a reward page (shows nothing here).
package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.app.Dialog;

public class RewardDialog {
    public interface Listener {
        void onContinue(Dialog dialog);

        void onAdClick(Dialog dialog);
    }

    private final Listener listener;
    private com.bytedance.sdk.openadsdk.core.click.AdConfig clickListener;

    public RewardDialog(android.content.Context context, com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo, Listener listener) {
        this.listener = listener;
    }

    public void setClickListener(com.bytedance.sdk.openadsdk.core.click.AdConfig v) { clickListener = v; }
    public void show() {}
    public void dismiss() {}
}
