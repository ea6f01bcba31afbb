/*
 * Handles click, show and render events for the express ad of one request. On render success it
 * writes the rendered size into the request params, gives the view to the NativeAdData, and
 * installs AdRegisterListener and NativeCloseListener. Non-bidding requests then succeed at once.
 * Bidding requests get a WinFailListener and an eCPM, and their outcome is settled later through
 * onWin or onFail. Render failures, and bidding ads without a price, become load errors.
 */
package app.ads.express;

import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;


public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAd expressAd;
    public final NativeAdData nativeData;
    /**
     * Gives access to the loader and request shared by every listener created for this load.
     */
    public final NativeExpressLoadListener loadListener;

    public ExpressInteractionListener(NativeExpressLoadListener nativeExpressLoadListener,
                                      NativeAdData adData, TTNativeExpressAd tTNativeExpressAd) {
        this.loadListener = nativeExpressLoadListener;
        this.nativeData = adData;
        this.expressAd = tTNativeExpressAd;
    }

    @Override
    public void onAdClicked(View view, int i) {
        this.loadListener.request.onClick();
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 11));
    }

    @Override
    public void onAdShow(View view, int i) {
        this.loadListener.request.onShown();
        // Show events are also passed to Inspent.tjShowEvent along with the request.
        Inspent.tjShowEvent(this.loadListener.request);
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 154));
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        // The SDK error code is converted to a string and sent through the request's load error
        // path.
        this.loadListener.request.onLoadError(String.valueOf(i), str);
        Logger2.logDebugMessage(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 237));
    }

    @Override
    public void onRenderSuccess(View view, float f, float f2) {
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 104) + f + NativeDecoder.decodeString(new byte[]{}, 9) + f2);
        // The width f and height f2 are stored as strings, for example "360.0" and "240.0".
        this.nativeData.getRequest().getParams().put(NativeDecoder.decodeString(new byte[]{}, 250), String.valueOf(f));
        this.nativeData.getRequest().getParams().put(NativeDecoder.decodeString(new byte[]{}, 222), String.valueOf(f2));
        this.nativeData.setMediaView(view);
        this.nativeData.setRegisterViewListener(new AdRegisterListener(this));
        this.loadListener.request.setCloseListener(new NativeCloseListener(this));
        // A non-empty media extra value is copied into the request extras. A null ad, a null map
        // or an empty value skips the copy.
        if (!(this.expressAd == null || this.expressAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) this.expressAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 124))))) {
            this.loadListener.request.putExtra(StringDecryptor.decryptString(new byte[]{}, 172), (String) this.expressAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 190)));
        }
        // Non-bidding requests finish here, with no win or loss reporting.
        if (!this.loadListener.request.isBidding()) {
            this.loadListener.request.onSuccess(this.nativeData);
            return;
        }
        AdRequest adRequestInfo;
        String str;
        if (this.expressAd == null) {
            adRequestInfo = this.loadListener.request;
            str = StringDecryptor.decryptString(new byte[]{}, 17);
        } else {
            // The win/fail listener is installed before the price check, so it is also set when
            // the load error below follows.
            this.loadListener.request.setAgentListener(new WinFailListener(this));
            if (this.expressAd.getMediaExtraInfo() != null && this.expressAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 114)) != null) {
                // Bidding success is not reported here. It waits for onWin in WinFailListener,
                // which calls onSuccess.
                this.loadListener.request.setEcpm((Integer) this.expressAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 62)));
                return;
            } else {
                str = NativeDecoder.decodeString(new byte[]{}, 163);
                adRequestInfo = this.loadListener.request;
            }
        }
        // Reached when the ad is null or has no price, and reports an empty error code.
        adRequestInfo.onLoadError("", str);
    }
}
