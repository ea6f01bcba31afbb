/*
 * Settles a bidding request after ExpressInteractionListener has posted its eCPM. A win reports
 * the price to the ad and delivers the native data through onSuccess. A failure reports a loss on
 * the cached ad and removes it from the loader's cache.
 */
package app.ads.express;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class WinFailListener implements AdRequest.AdAgentListener {
    public final ExpressInteractionListener interaction;

    public WinFailListener(ExpressInteractionListener clickListener) {
        this.interaction = clickListener;
    }

    @Override
    public void onFail() {
        Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 14));
        // A loss is reported only when the ad is still cached. Its price is a media extra value
        // passed through AdConfigLoader.randomScale12, followed by a reason string and null.
        if (ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).get(this.interaction.loadListener.request.getRequestId()) != null) {
            ((TTNativeExpressAd) ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).get(this.interaction.loadListener.request.getRequestId())).loss((double) AdConfigLoader.randomScale12((Integer) ((TTNativeExpressAd) ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).get(this.interaction.loadListener.request.getRequestId())).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 76))), NativeDecoder.decodeString(new byte[]{}, 73), null);
        }
        // The entry is removed even when nothing was cached, so the cache never holds this request
        // id after a failure.
        ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).remove(this.interaction.loadListener.request.getRequestId());
    }

    @Override
    public void onWin() {
        Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 65));
        // Uses the ad held by the interaction listener rather than the cache entry, so a win does
        // not depend on the cache still holding it.
        TTNativeExpressAd express = this.interaction.expressAd;
        express.win((double) AdConfigLoader.randomScale085((Integer) express.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 100))));
        // Success is delivered only after the win has been reported to the ad.
        this.interaction.loadListener.request.onSuccess(this.interaction.nativeData);
    }
}
