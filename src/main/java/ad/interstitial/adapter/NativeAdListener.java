/*
 * Receives the ad SDK's load, render and lifecycle callbacks for one AdRequest and turns them into
 * calls on that request. A load caches the first returned view in the loader's SparseArray under
 * the request id, records a report and starts rendering. A successful render attaches the view to
 * the NativeAdData and installs AdRegisterCallback and a close handler. It then either reports
 * success at once or, in bidding mode, leaves success to BidResultCallback. Failed loads and
 * renders end in request.onLoadFailed, and exposure, click and close events are forwarded to the
 * request.
 */
package ad.interstitial.adapter;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.common.text.StringDecryptor;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.ads.nativead.NativeAdViewFactory;

/**
 * 广告数据回调
 */
public class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * The helper callbacks reach the loader, request and ad data through these fields on this
     * listener.
     */
    public final NativeAdData adData;
    public final NativeAdLoader loader;
    public final AdRequest request;

    public NativeAdListener(NativeAdLoader loader, AdRequest request, NativeAdData adData) {
        this.loader = loader;
        this.request = request;
        this.adData = adData;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 83), NativeDecoder.decodeString(new byte[]{}, 223) + request.getRequestId());
        // The request is marked as loaded before the list is checked, so this happens even when no
        // ad came back.
        request.markLoaded();
        if (list.size() > 0) {
            // Only the first view is used; NativeAdLoader asks for a single ad.
            NativeExpressADView ad = list.get(0);

            // A value from the ad's extra-info map is copied into the request only when the map
            // exists and that entry is a non-empty string.
            if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 82)))) {
                request.putExtra(StringDecryptor.decryptString(new byte[]{}, 233), (String) ad.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 94)));
            }

            // Caching the view under the request id lets AdRegisterCallback send a win notice and
            // NativeAdLoader.releaseAd send a loss notice later.
            loader.getExpressViews().put(request.getRequestId(), ad);

            if (ad != null) {
                String url = ad.getApkInfoUrl();
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 176) + url);
                // The reported eCPM is the ad's own bid in bidding mode and the request's fallback
                // value otherwise; either way it becomes a string by concatenation with an empty
                // string.
                if (request.isBidding()) {
                    ReportManager.addReport(request, url, ad.getECPM() + "");
                } else {
                    ReportManager.addReport(request, url, request.getFallbackEcpm() + "");
                }
            }

            assert ad != null;
            // Video ads are preloaded and given a NativeVideoListener before rendering, so their
            // media events are logged against this request.
            if (ad.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 137), NativeDecoder.decodeString(new byte[]{}, 110) + request.getRequestId());
                ad.preloadVideo();
                ad.setMediaListener(new NativeVideoListener(this));
            }

            // Rendering finishes asynchronously in onRenderSuccess or onRenderFail.
            ad.render();
        } else {
            Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 24), StringDecryptor.decryptString(new byte[]{}, 24));
            // An empty list is reported as a load failure with an empty error code.
            request.onLoadFailed("", StringDecryptor.decryptString(new byte[]{}, 173));
        }
    }

    @Override
    public void onRenderSuccess(final NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 8), NativeDecoder.decodeString(new byte[]{}, 163) + view.getHeight());

        NativeAdViewFactory.logExpressViewSize(adData, view);

        adData.setMediaView(view);
        // The register callback keeps this rendered view so that registerAd can send the win
        // notice for it later.
        adData.setRegisterListener(new AdRegisterCallback(this, view));

        // 设置关闭监听器
        request.setCloseListener(new AdRequest.CloseListener() {
            @Override
            public void nativeClose() {
                view.destroy();
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 183), StringDecryptor.decryptString(new byte[]{}, 68));
            }
        });
        if (request.isBidding()) {
            request.setAgentListener(new BidResultCallback(this, view));
            // 竞价模式下 ECPM 为 -1 视为加载失败
            if (view.getECPM() == -1) {
                request.onLoadFailed("", NativeDecoder.decodeString(new byte[]{}, 184));
            } else {
                // The eCPM is stored on the request, and success is reported only when
                // BidResultCallback.onWin runs.
                request.setEcpm(view.getECPM());
            }
        } else {
            request.onSuccess(adData);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 211), NativeDecoder.decodeString(new byte[]{}, 104));
        request.onLoadFailed("", NativeDecoder.decodeString(new byte[]{}, 57));
    }

    @Override
    public void onNoAD(AdError error) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 173), StringDecryptor.decryptString(new byte[]{}, 192));
        // The SDK's numeric error code is passed as a string together with its message.
        request.onLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 226), StringDecryptor.decryptString(new byte[]{}, 113));
        request.onShown();
        // Exposure notifies the request first and then schedules report flushing for it.
        ReportManager.scheduleFlush(request);
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 32));
        request.onClick();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        // Leaving the application is only logged; the request is not told.
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 68));
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 221), NativeDecoder.decodeString(new byte[]{}, 179));
        // A reload is requested only for one particular source name, but every close removes the
        // overlay entry and calls onClosed.
        if (request.getSourceName().equals(NativeDecoder.decodeString(new byte[]{}, 160))) {
            request.reloadAd();
        }
        AdOverlayManager.getInstance().removeAdByName(request.getAdName());
        request.onClosed();
    }
}
