package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.GdtAd;

import java.util.HashMap;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): a reward video that loads a placeholder and
 * shows it over the activity; on its close (a click) the video counts as watched and the reward is given. */
public class RewardVideoAD extends GdtAd {
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        PlaceholderAd.showFullScreen(activity, PlaceholderAd.VIDEO, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        listener.onADShow();
        listener.onADExpose();
    }
}
