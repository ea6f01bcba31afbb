/*
 * Binds a loaded native ad to the views that render it, so the ad SDK's click and impression
 * events come back through the load listener's request.
 */
package app.ads.express;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.view2.AdButtonType;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public class AdRegisterCallback implements AdButtonType.AdViewRegistrar {

    public final NativeAdLoadListener listener;
    public final TTNativeAd ad;
    public AdRegisterCallback(NativeAdLoadListener adLoadListener, TTNativeAd ad) {
        this.listener = adLoadListener;
        this.ad = ad;
    }

    @Override
    public void registerAd(ViewGroup clickView, List<View> clickViews, FrameLayout.LayoutParams mediaParams) {

        // The same list is passed as both the click views and the creative views, so a tap on any
        // of them reaches NativeAdInteractionListener, which holds this object to reach the
        // request.
        ad.registerViewForInteraction(clickView,clickViews,clickViews,new NativeAdInteractionListener(this));

    }
}
