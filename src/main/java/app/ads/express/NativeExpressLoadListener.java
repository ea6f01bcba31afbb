/*
 * Receives the result of one express ad load. An error or an empty result becomes a load error on
 * the request. Otherwise the first ad is reported as loaded, tracked and cached under the request
 * id. It is then wrapped in a new NativeAdData, given an ExpressInteractionListener and rendered,
 * so the request continues in that listener's render callbacks.
 */
package app.ads.express;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import java.util.List;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ExpressAdLoader loader;
    public final AdRequest request;

    public NativeExpressLoadListener(ExpressAdLoader adapter, AdRequest request) {

        this.loader = adapter;
        this.request = request;
    }

    @Override
    public void onError(int resultCode, String str) {
        Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 36) + resultCode + StringDecryptor.decryptString(new byte[]{}, 70) + str);
        this.request.onLoadError(String.valueOf(resultCode), str);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used, matching the single-ad slot. A null or empty list, or a null
        // first ad, ends with an empty error code.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            this.request.onLoadError("", StringDecryptor.decryptString(new byte[]{}, 50));
            return;
        }
        TTNativeExpressAd express = list.get(0);
        // onLoaded fires before rendering, so a later render failure reports an error after
        // loaded.
        this.request.onLoaded();
        if (!(express == null || express.getMediaExtraInfo() == null || TextUtils.isEmpty((String) express.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 15))))) {
            this.request.putExtra(NativeDecoder.decodeString(new byte[]{}, 241), (String) express.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 22)));
        }
        // The tracked value is the media extra price for bidding requests and the request's own
        // price otherwise. It is joined with "" into a string, so an absent map or value gives
        // "null".
        Inspent.tjEvent(this.request, (this.request.isBidding() ? (express.getMediaExtraInfo() == null ? null : express.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 235))) : this.request.getPrice()) + "");
        // Cached before rendering so AdRegisterListener, WinFailListener and NativeCloseListener
        // can find the ad by request id.
        ExpressAdLoader.getAdCache(this.loader).put(this.request.getRequestId(), express);
        NativeAdData adData = new NativeAdData(AdOverlayManager.getInstance().getApplication(), this.request);
        adData.setRenderType(NativeDecoder.decodeString(new byte[]{}, 74));
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 254));
        // The listener is attached before render() so that render callbacks reach it.
        express.setExpressInteractionListener(new ExpressInteractionListener(this, adData, express));
        express.render();
    }
}
