/*
 * Receives the bid result for a rendered express ad that ExpressInteraction attached to a bidding
 * request. A loss reports a bidding failure over the loader's response map. A win reports success
 * to the ad response with an adjusted eCPM, and only then hands the ad data to the request.
 */
package ad.express;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.overlay.container.AdRequest.AdAgentListener;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.ads.loader.AdConfigLoader;

public class BiddingCallback implements AdAgentListener {
    public final ExpressInteraction interaction;

    public BiddingCallback(ExpressInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onFail() {
        Logger2.logDebug(ExpressAdLoader.getTag(this.interaction.loadListener.loader), NativeDecoder.decode(new byte[]{}, 42));
        this.interaction.loadListener.loader.reportBiddingFail(ExpressAdLoader.getExpressResponses(this.interaction.loadListener.loader), this.interaction.loadListener.adRequest);
    }

    @Override
    public void onWin() {
        Logger2.logDebug(ExpressAdLoader.getTag(this.interaction.loadListener.loader), NativeDecoder.decode(new byte[]{}, 113));
        ExpressResponse response = this.interaction.response;
        // Expects the response's eCPM level to be a decimal integer string, because parseInt
        // throws on anything else before success is reported; the parsed value goes through
        // randomScale085 before it is sent.
        int eCPM = AdConfigLoader.randomScale085(Integer.parseInt(response.getECPMLevel()));
        response.biddingSuccess(AdBidHelper.buildParams(StringDecryptor.decrypt(new byte[]{}, 206), true, eCPM), null);
        this.interaction.loadListener.adRequest.onSuccess(this.interaction.nativeAdData);
    }
}
