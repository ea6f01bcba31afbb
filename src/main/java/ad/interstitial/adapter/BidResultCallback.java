/*
 * Receives the outcome of a bidding round for one rendered ad. A loss reports a price back to the
 * ad view, and a win hands the prepared ad data to the request as a success.
 * NativeAdListener.onRenderSuccess installs it only for requests in bidding mode.
 */
package ad.interstitial.adapter;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.common.text.StringDecryptor;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.Logger2;

/**
 * 竞价结果回调
 */
public class BidResultCallback implements AdRequest.AdAgentListener {
    public final NativeAdListener listener;
    public final NativeExpressADView view;

    public BidResultCallback(NativeAdListener listener, NativeExpressADView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onFail() {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 63), NativeDecoder.decodeString(new byte[]{}, 133));
        // The reported price is the view's own eCPM passed through AdConfigLoader.randomScale12,
        // with reason code 1.
        view.sendLossNotification(AdConfigLoader.randomScale12(view.getECPM()), 1, StringDecryptor.decryptString(new byte[]{}, 79));
    }

    @Override
    public void onWin() {
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 130), StringDecryptor.decryptString(new byte[]{}, 23));
        // In bidding mode success is held back until this point, whereas non-bidding requests get
        // onSuccess straight from onRenderSuccess.
        listener.request.onSuccess(listener.adData);
    }
}
