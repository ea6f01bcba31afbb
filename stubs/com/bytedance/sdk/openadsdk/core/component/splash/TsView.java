// Stand-in for an ad SDK internal not in the sources: the splash ad's container view (a plain FrameLayout here:
// its parts - countdown, skip, logo, voice, video, dislike - are not built, the setters keep what they are given).
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.click.AdConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.CountdownView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;

public class TsView extends FrameLayout {
    private final String codeId;
    private AdInfo3 adInfo;
    private AttachedToWindowListener attachedToWindowListener;
    private int countDownTime;
    private boolean showSuccess;
    private View.OnClickListener skipListener;
    private View.OnClickListener voiceViewListener;
    private View.OnTouchListener slideUpTouchListener;

    public TsView(Context context, String codeId, AdInfo3 adInfo) {
        super(context);
        this.codeId = codeId;
        this.adInfo = adInfo;
    }

    public void setAttachedToWindowListener(AttachedToWindowListener listener) { attachedToWindowListener = listener; }
    public void setAdInfo(AdInfo3 adInfo) { this.adInfo = adInfo; }
    public void setCountDownViewPosition(AdInfo3 adInfo) {}
    public void setCountDownTime(int seconds) { countDownTime = seconds; }
    public CountdownView getCountDownView() { return null; }
    public void setAdlogoViewVisibility(int visibility) {}
    public void setSkipIconVisibility(int visibility) {}
    public void setVideoViewVisibility(int visibility) {}
    public void setVoiceViewListener(View.OnClickListener listener) { voiceViewListener = listener; }
    public void setVoiceViewImageDrawable(Drawable drawable) {}
    public void setSkipListener(View.OnClickListener listener) { skipListener = listener; }
    public void setSlideUpTouchListener(View.OnTouchListener listener) { slideUpTouchListener = listener; }
    public void setIsShowSuccess(boolean success) { showSuccess = success; }
    public void bindInteraction(TrackingInfo interactionInfo, AdConfig clickHandler) {}
    public View getDislikeView() { return null; }

    /** Told when the splash view is put into its host's container. */
    public interface AttachedToWindowListener {
        void onAttachedToWindow(ViewGroup parent, Activity activity);
    }
}
