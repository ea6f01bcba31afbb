// Stand-in for an ad SDK internal not in the sources: the splash card's helper (bound to the splash ad, given the
// card event sender, destroyed with it).
package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.adapter.model.splash.SplashAdModel;
import com.bytedance.sdk.openadsdk.splash.event.send.SplashCardSender;

public class ConfigEntry {
    private boolean destroyed;
    private SplashAdModel ad;
    private SplashCardSender cardSender;

    public boolean isDestroyed() { return destroyed; }
    public void bind(SplashAdModel ad) { this.ad = ad; }
    public void setCardSender(SplashCardSender sender) { this.cardSender = sender; }
    public void destroy() { destroyed = true; ad = null; cardSender = null; }
}
