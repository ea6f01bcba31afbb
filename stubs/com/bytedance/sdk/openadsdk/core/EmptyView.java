// Stand-in for an ad SDK internal not in the sources: the invisible view that tells when an ad is on screen
// (tells nothing here; the callback is kept).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {
    private final View adView;
    private final int checkTime;
    private com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo;
    private String codeId;
    private int adType;
    private Callback callback;
    private boolean needCheckingShow;

    public EmptyView(Context context, View adView, int checkTime) {
        super(context);
        this.adView = adView;
        this.checkTime = checkTime;
    }

    public void showMessage(java.lang.String a0) {}
    public void setAdInfo(com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo, String codeId) { this.adInfo = adInfo; this.codeId = codeId; }
    public void setAdType(int adType) { this.adType = adType; }
    public void setCallback(Callback callback) { this.callback = callback; }
    public void setNeedCheckingShow(boolean need) { this.needCheckingShow = need; }

    /** Hears the ad view's show and window events. */
    public interface Callback {
        void onShow(View adView, java.util.Map<String, Object> extraData);
        void onAttachedToWindow();
        void onDetachedFromWindow();
        void onWindowFocusChanged(boolean hasFocus);
    }
}
