/*
 * Forwards the ad SDK's click and impression events for a registered native ad to the request held
 * by the load listener, logging each event first.
 */
package app.ads.express;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.adapter.headline.HeadlineAdapter;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    public final AdRegisterCallback registerCallback;

    public NativeAdInteractionListener(AdRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        Logger2.logInfo(HeadlineAdapter.TAG,StringDecryptor.decode(new byte[]{}, 121));
        // Both kinds of click, plain and creative, report the same click on the request.
        registerCallback.listener.request.onClick();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        Logger2.logInfo(HeadlineAdapter.TAG,NativeDecoder.decode(new byte[]{}, 123));
        registerCallback.listener.request.onClick();

    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        Logger2.logInfo(HeadlineAdapter.TAG,NativeDecoder.decode(new byte[]{}, 8));

        // An impression marks the request shown and then fires its shown callback, in that order.
        registerCallback.listener.request.markShown();

        registerCallback.listener.request.onShown();

    }
}
