/*
 * Handles the request's native close by removing the ad from the loader's cache and destroying it,
 * but only when an ad is held.
 */
package app.ads.express;

import com.Oo.o.Oo.NativeDecoder;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdRequest;
import app.asset.cache.Logger2;

public class NativeCloseListener implements AdRequest.CloseListener {
    public final ExpressInteractionListener interaction;

    public NativeCloseListener(ExpressInteractionListener clickListener) {
        this.interaction = clickListener;
    }

    @Override
    public void nativeClose() {
        if (this.interaction.expressAd != null) {
            // Removing the entry first means later cache lookups by this request id find nothing
            // rather than a destroyed ad.
            ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).remove(this.interaction.loadListener.request.getRequestId());
            this.interaction.expressAd.destroy();
            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 216));
        }
    }
}
