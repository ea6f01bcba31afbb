// Stand-in for the ad SDK's screen helper (not in the sources): dims the system bars of a full-screen ad page.
package com.bytedance.sdk.openadsdk.core.device;

import android.app.Activity;
import android.view.View;

public class ScreenUtils {
    public static void setLowProfileUi(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    /** The web view stand-in is no Android view; there is nothing to fade. */
    public static void setAlphaSafe(com.bytedance.sdk.component.widget.web.BizWebView view, float alpha) {}
    public static void setVisibilityIfChanged(android.widget.FrameLayout view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }
    public static void setAlphaSafe(android.widget.FrameLayout view, int alpha) {
        if (view != null) view.setAlpha(alpha);
    }
    public static int getScreenWidth(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity a0) { return 0; }
    public static int getScreenHeight(com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity a0) { return 0; }
    public static void resetWebTextZoom(com.bytedance.sdk.component.webkit.WebViewContainer webView) {}
}
