/*
 * Handles the host's request to place a rendered ad in a container. It sends a bidding win notice
 * using the cached view's eCPM, drops that cache entry, and then waits for the container's layout
 * so LayoutListener can measure it.
 */
package ad.interstitial.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import app.ads.view2.AdButtonType;

/**
 * 注册广告事件
 */
public class AdRegisterCallback implements AdButtonType.AdViewRegistrar {
    public final NativeExpressADView view;
    public final NativeAdListener listener;

    public AdRegisterCallback(NativeAdListener listener, NativeExpressADView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void registerAd(ViewGroup container, List<View> clickables, FrameLayout.LayoutParams params) {
        // A null container returns before anything else, so no win notice is sent and the view
        // stays cached in the loader.
        if (container == null) {
            return;
        }
        view.sendWinNotification(listener.loader.getExpressViews().get(listener.request.getRequestId()).getECPM());
        // Once this entry is removed, NativeAdLoader.releaseAd finds no view for this request id
        // and sends no loss notice for it.
        listener.loader.getExpressViews().remove(listener.request.getRequestId());

        container.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, container));
    }
}
