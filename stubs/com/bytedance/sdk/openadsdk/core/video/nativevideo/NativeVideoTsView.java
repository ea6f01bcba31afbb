// Stand-in for the ad SDK's native video view (not in the sources): a plain frame the renderer looks for; it keeps
// the listeners and play choices it is given and plays nothing.
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.ad.VideoAdClickListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdInteractionListener;
import com.bykv.vk.openvk.component.video.api.player.listener.VideoAdLoadListener;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class NativeVideoTsView extends FrameLayout {
    public interface CreativeClickListener {
        void onCreativeClick(View view, int type);
    }

    public interface ControllerStatusCallback {
        void onStatusChanged(boolean isPlaying, long playTime, long adConfig, long percent, boolean isBuffering, boolean isReady);
    }

    private VideoAdClickListener videoAdClickListener;
    private CreativeClickListener creativeClickListener;
    private ControllerStatusCallback controllerStatusCallback;
    private VideoAdLoadListener videoAdLoadListener;
    private VideoAdInteractionListener videoAdInteractionListener;
    private boolean autoPlay;
    private boolean quiet;

    public NativeVideoTsView(Context context) { super(context); }

    public NativeVideoTsView(Context context, AdInfo3 adInfo, boolean a, boolean b, String tag, boolean c, boolean d) { super(context); }

    public void setVideoAdClickListenerTTNativeAd(VideoAdClickListener v) { videoAdClickListener = v; }
    public void setAdCreativeClickListener(CreativeClickListener v) { creativeClickListener = v; }
    public void setControllerStatusCallBack(ControllerStatusCallback v) { controllerStatusCallback = v; }
    public void setVideoAdLoadListener(VideoAdLoadListener v) { videoAdLoadListener = v; }
    public void setVideoAdInteractionListener(VideoAdInteractionListener v) { videoAdInteractionListener = v; }
    public void setIsAutoPlay(boolean v) { autoPlay = v; }
    public void setIsQuiet(boolean v) { quiet = v; }
    public boolean play(long position, boolean a, boolean b) { return false; }
    public void handleAdClick() {}
    public void release() {}
}
