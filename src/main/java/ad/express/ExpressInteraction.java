/*
 * Receives click, exposure and render callbacks for one express ad response, and links that
 * response to its NativeAdData and the ExpressLoadListener that requested it. A successful render
 * is where the ad becomes usable. The rendered view and its size go onto the ad data, show
 * registration and dislike handling are attached, and the request is either completed at once or,
 * when bidding, given its eCPM and a BiddingCallback that waits for the bid result.
 */
package ad.express;

import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.HashMap;

import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class ExpressInteraction implements ExpressResponse.ExpressInteractionListener {
    public final ExpressLoadListener loadListener;
    public final NativeAdData nativeAdData;
    public final ExpressResponse response;

    public ExpressInteraction(ExpressLoadListener listener, NativeAdData adData, ExpressResponse response) {
        this.loadListener = listener;
        this.nativeAdData = adData;
        this.response = response;
    }

    @Override
    public void onAdClick() {
        this.loadListener.adRequest.onClick();
        Logger2.logInfo(ExpressAdLoader.getTag(this.loadListener.loader), NativeDecoder.decode(new byte[]{}, 172));
    }

    @Override
    public void onAdExposed() {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loadListener.loader), StringDecryptor.decrypt(new byte[]{}, 78));
    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loadListener.loader), StringDecryptor.decrypt(new byte[]{}, 173) + message + code);
        // The numeric code is concatenated into a string because onShowFailed takes both code and
        // message as strings.
        this.loadListener.adRequest.onShowFailed("" + code, message);
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loadListener.loader), NativeDecoder.decode(new byte[]{}, 158) + width + NativeDecoder.decode(new byte[]{}, 232) + height);
        // The measured width and height are put into the map returned by the request's getExtras,
        // as string values of the float sizes.
        HashMap<String, String> extraInfo = this.nativeAdData.getRequest().getExtras();
        extraInfo.put(NativeDecoder.decode(new byte[]{}, 214), String.valueOf(width));
        extraInfo.put(StringDecryptor.decrypt(new byte[]{}, 125), String.valueOf(height));
        this.nativeAdData.setMediaView(view);
        this.nativeAdData.setRegisterViewListener(new AdShowRegistrar(this));
        this.response.setAdDislikeListener(new ExpressDislikeHandler(this));
        // For bidding requests onSuccess is deferred to BiddingCallback.onWin, so the request
        // completes only after the bid is won; Integer.valueOf expects the eCPM level to be a
        // decimal integer string.
        if (this.loadListener.adRequest.isBidding()) {
            this.loadListener.adRequest.setAgentListener(new BiddingCallback(this));
            this.loadListener.adRequest.setEcpm(Integer.valueOf(this.response.getECPMLevel()));
        } else {
            this.loadListener.adRequest.onSuccess(this.nativeAdData);
        }
    }

    @Override
    public void onAdUnionClick() {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loadListener.loader), NativeDecoder.decode(new byte[]{}, 198));
    }
}
