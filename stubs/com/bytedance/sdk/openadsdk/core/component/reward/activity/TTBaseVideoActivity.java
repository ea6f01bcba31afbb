// Stand-in for the ad SDK's reward/full-screen video page (not in the sources): only what the built
// callers use, which is the Activity itself.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;

public class TTBaseVideoActivity extends Activity {
    private Object videoController;
    public Object getVideoController() { return videoController; }
    public void handlePlayableAction(int a0) {}
    public void closeAd() {}
    private boolean skipAllowed;
    public boolean isSkipAllowed() { return skipAllowed; }
    private RootLayout rootLayout = new RootLayout();
    public RootLayout getRootLayout() { return rootLayout; }
    /** The page's root layout and its scene frames (empty here). */
    public static class RootLayout {
        public android.widget.FrameLayout getSceneFrameContainer() { return null; }
        public android.widget.FrameLayout getSceneFrame() { return null; }
    }
    public void resumeVideo() {}
    public void onBarHidden() {}
    public void onVideoComplete() {}
    public void refreshLayout() {}
    private int topBarVisibility;
    public void setTopBarVisibility(int a0) { topBarVisibility = a0; }
    public void pauseVideo() {}
    public void onBarShown() {}
}
