/*
 * Runs once after the ad container has been laid out. It converts the container's pixel width to
 * dp, stores that on the shared loader and in SharedPrefs, and logs the sizes of the view and the
 * container.
 */
package ad.interstitial.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import ad.overlay.container.AdOverlayManager;
import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;
import app.ui.DisplayUtil;

/**
 * 广告尺寸自适应
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup group;
    public final AdRegisterCallback callback;

    public LayoutListener(AdRegisterCallback callback, ViewGroup group) {
        this.callback = callback;
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so unregistering first makes this a one-shot
        // listener; without it the width would be rewritten and logged again on each pass.
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // 父布局实际宽度
        callback.listener.loader.setAdWidth(
                DisplayUtil.pxToDp(AdOverlayManager.getInstance().getTopActivity(), group.getWidth()));

        // The value is read back from the loader right after being set, so the stored integer is
        // in dp, not pixels.
        int width = callback.listener.loader.getAdWidth();
        SharedPrefs.putInt(NativeDecoder.decodeString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 198), width);

        // This log line mixes units: the ad view height and the container size here are raw
        // pixels, while the next message converts the container size to dp.
        String content = callback.view.getHeight() + StringDecryptor.decryptString(new byte[]{}, 210)
                + group.getWidth() + StringDecryptor.decryptString(new byte[]{}, 3) + group.getHeight();
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 24), content);

        String message = StringDecryptor.decryptString(new byte[]{}, 229)
                + DisplayUtil.pxToDp(AdOverlayManager.getInstance().getTopActivity(), group.getWidth())
                + NativeDecoder.decodeString(new byte[]{}, 183)
                + DisplayUtil.pxToDp(AdOverlayManager.getInstance().getTopActivity(), group.getHeight());
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 240), message);
    }
}
