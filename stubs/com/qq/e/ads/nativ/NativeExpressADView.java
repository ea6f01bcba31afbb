/*
 * render() succeeds at once with a placeholder, and exposure follows a post; video calls do
 * nothing, getECPM gives a fixed -1 and the apk info url is empty.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import placeholder.PlaceholderAd;

/** Stand-in for the GDT ad SDK (outside code, not available here): an express ad's view; render() puts the
 * placeholder in it, shown and clicked as the ad. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeExpressMediaListener mediaListener;
    private final AdData boundData = new AdData();

    /** What the express ad was made from. */
    public static class AdData {
        public int getAdPatternType() {
            return com.qq.e.comm.constants.AdPatternType.NATIVE_2IMAGE_2TEXT;
        }
    }

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        removeAllViews();
        PlaceholderAd.show(this, PlaceholderAd.view(getContext(), PlaceholderAd.FEED, () -> listener.onADClicked(this)));
        setMinimumHeight(1);
        listener.onRenderSuccess(this);
        PlaceholderAd.post(() -> listener.onADExposure(this));
    }

    public void preloadVideo() {
    }

    public void setMediaListener(NativeExpressMediaListener l) {
        mediaListener = l;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void destroy() {
        removeAllViews();
    }

    public int getECPM() {
        return -1;
    }

    public String getApkInfoUrl() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
