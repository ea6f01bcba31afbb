/*
 * Loads one native express ad per AdRequest. It picks an ad width, builds NativeAdData and an SDK
 * NativeExpressAD wired to a NativeAdListener, and asks for a single ad. The listener and
 * AdRegisterCallback fill and empty the SparseArray of views keyed by request id. releaseAd sends
 * a loss notice for a bidding request whose view is still cached.
 */
package ad.interstitial.adapter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.common.text.StringDecryptor;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;

/**
 * 广点通 Native Express 广告模板
 */
public class NativeAdLoader {
    /**
     * Width in dp. LayoutListener writes it from the measured container, and each loadAd
     * overwrites it from SharedPrefs.
     */
    private int adWidth;
    /**
     * An entry exists from onADLoaded until the ad is registered for display or released.
     */
    private final SparseArray<NativeExpressADView> expressViews = new SparseArray<>();

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public SparseArray<NativeExpressADView> getExpressViews() {
        return expressViews;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void releaseAd(AdRequest request) {
        if (request != null) {
            // A loss notice goes out only for a bidding request whose view was never registered,
            // because registerAd removes the entry after sending its win notice.
            if (request.isBidding() && expressViews.get(request.getRequestId()) != null) {
                expressViews.get(request.getRequestId()).sendLossNotification(
                        AdConfigLoader.randomScale12(expressViews.get(request.getRequestId()).getECPM()),
                        1,
                        StringDecryptor.decryptString(new byte[]{}, 118));
            }
            // The entry is removed for non-bidding requests too; a null request does nothing.
            expressViews.remove(request.getRequestId());
        }
    }

    public void loadAd(final AdRequest request) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 255), StringDecryptor.decryptString(new byte[]{}, 118));
        String adm = request.getExtras().get(NativeDecoder.decodeString(new byte[]{}, 44));

        // A non-empty extra must be a decimal integer, otherwise Integer.parseInt throws
        // NumberFormatException out of loadAd.
        int fixedWidth = TextUtils.isEmpty(adm) ? 0 : Integer.parseInt(adm);

        adWidth = SharedPrefs.getInt(StringDecryptor.decryptString(new byte[]{}, 135), NativeDecoder.decodeString(new byte[]{}, 114), 0);
        ADSize adSize;
        // The width is chosen in this order: the explicit extra width, then the stored width minus
        // 30, then 320. For example, a stored width of 360 with no extra gives 330, and with
        // neither set the ad is 320 wide. The height is left to the SDK.
        if (fixedWidth != 0) {
            adSize = new ADSize(fixedWidth, ADSize.AUTO_HEIGHT);
        } else if (adWidth != 0) {
            adSize = new ADSize(adWidth - 30, ADSize.AUTO_HEIGHT);
        } else {
            adSize = new ADSize(320, ADSize.AUTO_HEIGHT);
        }
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 211) + adSize.getWidth());
        final NativeAdData adData = new NativeAdData(AdOverlayManager.getInstance().getApplication(), request);
        adData.setRenderType(NativeDecoder.decodeString(new byte[]{}, 245));

        // The listener is given this loader, so its callbacks write into the same expressViews
        // map.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(AdOverlayManager.getInstance().getApplication(), adSize, request.getPosId(),
                new NativeAdListener(this, request, adData));
        nativeExpressAD.setVideoOption(buildVideoOption());
        // Video material is limited to durations between 5 and 60.
        nativeExpressAD.setMinVideoDuration(5);
        nativeExpressAD.setMaxVideoDuration(60);
        // Exactly one ad is requested, which is why NativeAdListener looks only at the first list
        // element.
        nativeExpressAD.loadAD(1);
    }

    /**
     * Video ads autoplay muted, stay muted on the detail page and open no detail page. They show a
     * cover image and a progress bar, and autoplay policy 1 is passed through as is.
     */
    private VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setAutoPlayPolicy(1);
        builder.setEnableDetailPage(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        return builder.build();
    }
}
