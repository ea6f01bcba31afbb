/*
 * Receives load results for one AdRequest from the native manager that ExpressAdLoader.loadAd
 * starts. Errors and no-fill are passed to the request as load failures, with the numeric code as
 * a string. On a non-empty result only the first response is used. It is stored in the loader's
 * map under the request's ad key, the request is marked loaded, a tracking event is sent, and an
 * ExpressInteraction is attached before rendering, so the render callbacks report completion
 * later.
 */
package ad.express;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.Inspent;
import com.drarefen.baidu.BaiduAdapter;

import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;

public class ExpressLoadListener implements BaiduNativeManager.ExpressAdListener {
    public final ExpressAdLoader loader;
    public final AdRequest adRequest;

    public ExpressLoadListener(ExpressAdLoader loader, AdRequest adRequest) {
        this.loader = loader;
        this.adRequest = adRequest;
    }

    @Override
    public void onLpClosed() {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loader), NativeDecoder.decode(new byte[]{}, 166));
    }

    @Override
    public void onNativeFail(int errorCode, String errorMsg, ExpressResponse expressResponse) {
        Logger2.w(ExpressAdLoader.getTag(this.loader), NativeDecoder.decode(new byte[]{}, 168) + errorMsg + NativeDecoder.decode(new byte[]{}, 33) + errorCode);
        this.adRequest.onLoadFail("" + errorCode, errorMsg);
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> responses) {
        // A null list logs null as the count and, like an empty list, leaves the request with no
        // success or failure callback from this method.
        Logger2.logInfo(ExpressAdLoader.getTag(this.loader), NativeDecoder.decode(new byte[]{}, 1) + (responses != null ? responses.size() : null));
        if (responses != null && responses.size() > 0) {
            ExpressResponse response = responses.get(0);
            ExpressAdLoader.getExpressResponses(this.loader).put(this.adRequest.getAdKey(), response);
            this.adRequest.onLoaded();
            if (this.adRequest.isBidding()) {
                // Bidding requests report the response's own eCPM level, and an empty level is
                // only logged with no event sent; other requests report the request's own price
                // instead.
                if (TextUtils.isEmpty(response.getECPMLevel())) {
                    Logger2.logDebugMessage(BaiduAdapter.TAG, NativeDecoder.decode(new byte[]{}, 236));
                } else {
                    Inspent.tjEvent(adRequest, response.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(adRequest, "" + adRequest.getPrice());
            }

            NativeAdData AdData = new NativeAdData(AdOverlayManager.getInstance().getApplication(), adRequest);
            AdData.setRenderType(NativeDecoder.decode(new byte[]{}, 71));
            AdData.setMediaView(response.getExpressAdView());
            // The interaction listener must be set before render() so that the render success or
            // failure callback reaches ExpressInteraction.
            response.setInteractionListener(new ExpressInteraction(this, AdData, response));
            response.render();
        }
    }

    @Override
    public void onNoAd(int errorCode, String errorMsg, ExpressResponse expressResponse) {
        Logger2.logInfo(ExpressAdLoader.getTag(this.loader), NativeDecoder.decode(new byte[]{}, 22) + errorMsg);
        this.adRequest.onLoadFail("" + errorCode, errorMsg);
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }
}
