// Stand-in for an ad SDK internal not in the sources: the splash card (the view shown after the splash); renders
// nothing here, so it has no card view.
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

public class SplashCardManager {
    private int state;

    public void init(Context context, AdInfo3 adInfo) {}
    public void bind(String codeId, int showType, ConfigEntry helper, TTAppDownloadListener listener) {}
    public void setState(int state) { this.state = state; }
    public ViewGroup getCardView() { return null; }
    public void dismiss() {}
    public void attach(VideoController videoController, Callback callback) {}

    /** What the card asks of the splash. */
    public interface Callback {
        Context getActivity();
        void onStartCountdown(long maxPlayTime);
        void onDismiss();
        void onStopCountdown();
    }
}
