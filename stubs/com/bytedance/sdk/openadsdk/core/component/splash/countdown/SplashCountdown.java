// Stand-in for an ad SDK internal not in the sources: an ad-driven splash countdown (counts nothing here).
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

public class SplashCountdown {
    private boolean paused;

    public void setPaused(boolean paused) { this.paused = paused; }
    public void resume() { paused = false; }
    public void stop() {}
}
