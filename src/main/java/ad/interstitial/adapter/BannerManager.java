/*
 * Loads banner ads through the GDT UnifiedBannerView SDK for AdRequest objects and shows them in a
 * white FrameLayout attached to a WebHost. loadBanner creates the view with a listener that passes
 * SDK callbacks (no ad, exposure, receive, click, close) to the request, and stores the view in
 * banners under the request's ad id. showBanner either loads the view itself (non-bidding) or
 * calls reportWin (bidding). It then moves the view from banners into a new layout kept in layouts
 * under the same id. releaseBanner detaches that layout, destroys any banner still held in
 * banners, and releases the request.
 */
package ad.interstitial.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.rkwh.ztztzs.R;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.ui.AdViewUtils;
import app.ui.DisplayUtil;

public class BannerManager extends AdReporter {
    /**
     * Holds the most recently created banner view, which the listener reads through getBanner, so
     * a later loadBanner call changes what an earlier listener sees.
     */
    private UnifiedBannerView banner;
    /**
     * Holds the layouts currently shown, keyed by ad id; showBanner fills this and releaseBanner
     * empties it.
     */
    private final SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Holds views that are created but not yet placed in a layout, keyed by ad id; showBanner
     * removes the entry once the view is attached.
     */
    private final SparseArray<UnifiedBannerView> banners = new SparseArray<>();

    private FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        Point point = new Point();
        WindowManager wm = activity.getWindowManager();
        wm.getDefaultDisplay().getSize(point);
        // A load count of zero from the notice-package BannerManager singleton selects the smaller
        // size.
        boolean firstLoad = app.notice.banner.BannerManager.getInstance().getLoadCount() == 0;

        // Half-width banner when the count is zero, full-width otherwise; height keeps a 6.4:1 ratio
        FrameLayout.LayoutParams lp = firstLoad
                ? new FrameLayout.LayoutParams(point.x / 2, Math.round(point.x / 6.4f / 2))
                : new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
        // For a 1080 px wide display this gives 1080x169 (168.75 rounded), or 540x84 when
        // firstLoad is true, centred in the layout.
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    // Accessors used by the listener callbacks
    public static UnifiedBannerView getBanner(BannerManager manager) {
        return manager.banner;
    }

    public static SparseArray<UnifiedBannerView> getBanners(BannerManager manager) {
        return manager.banners;
    }

    private void loadBanner(AdRequest request) {
        banner = new UnifiedBannerView(AdOverlayManager.getInstance().getTopActivity(), request.getPosId(), new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // Non-bidding failures end the request through notifyFail; bidding
                        // failures go to notifyError, and their log also carries the request's
                        // load count.
                        if (!request.isBidding()) {
                            String log = StringDecryptor.decryptString(new byte[]{}, 144)
                                    + adError.getErrorCode() + NativeDecoder.decodeString(new byte[]{}, 103) + adError.getErrorMsg();
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 106), log);
                            request.notifyFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        } else {
                            String log = NativeDecoder.decodeString(new byte[]{}, 124)
                                    + request.getLoadCount() + adError.getErrorCode() + StringDecryptor.decryptString(new byte[]{}, 226) + adError.getErrorMsg();
                            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 51), log);
                            request.notifyError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }
                    }

                    @Override
                    public void onADExposure() {
                        String log = NativeDecoder.decodeString(new byte[]{}, 160) + request.getAdId();
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 6), log);
                        // An exposure marks the request shown and schedules a report flush for it
                        // through ReportManager.
                        request.onShown();
                        ReportManager.scheduleFlush(request);
                        request.onShown();
                    }

                    @Override
                    public void onADClosed() {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 160), StringDecryptor.decryptString(new byte[]{}, 155));
                        // A close from the ad takes the same path as an outside call to
                        // releaseBanner.
                        releaseBanner(request);
                    }

                    @Override
                    public void onADReceive() {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 113), StringDecryptor.decryptString(new byte[]{}, 155));
                        String apkInfoUrl = getBanner(BannerManager.this).getApkInfoUrl();
                        // Extra info is copied into the request only when the looked-up map entry
                        // is a non-empty string; in that case a non-bidding request is also
                        // reported with its own price.
                        if (getBanner(BannerManager.this) != null && getBanner(BannerManager.this).getExtraInfo() != null
                                && !TextUtils.isEmpty((String) getBanner(BannerManager.this).getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 136)))) {
                            String extra = (String) getBanner(BannerManager.this).getExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 157));
                            request.setExtra(StringDecryptor.decryptString(new byte[]{}, 250), extra);
                            String log = NativeDecoder.decodeString(new byte[]{}, 8) + apkInfoUrl;
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 155), log);
                            if (!request.isBidding()) {
                                ReportManager.addReport(request, apkInfoUrl, "" + request.getPrice());
                            }
                        }
                        // For bidding, the view is looked up again by ad id; if none is stored,
                        // the request gets an error with an empty code.
                        if (request.isBidding()) {
                            UnifiedBannerView bannerView = getBanners(BannerManager.this).get(request.getAdId());
                            if (bannerView == null) {
                                request.notifyError("", StringDecryptor.decryptString(new byte[]{}, 165));
                            } else {
                                // A bidding report uses the view's ECPM rather than the request's
                                // price.
                                ReportManager.addReport(request, apkInfoUrl, "" + bannerView.getECPM());
                                // The auction result arrives later through this listener: a win
                                // completes the request with onSuccess, and a loss calls
                                // reportLoss with the pending banners map.
                                request.setAgentListener(new AdRequest.AdAgentListener() {
                                    @Override
                                    public void onWin() {
                                        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 48), StringDecryptor.decryptString(new byte[]{}, 42));
                                        request.onSuccess();
                                    }

                                    @Override
                                    public void onFail() {
                                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 206), StringDecryptor.decryptString(new byte[]{}, 59));
                                        reportLoss(getBanners(BannerManager.this), request);
                                    }
                                });
                                // An ECPM of -1 is treated as having no price, so the request gets
                                // an error and setEcpm is not called.
                                if (bannerView.getECPM() != -1) {
                                    request.setEcpm(bannerView.getECPM());
                                } else {
                                    request.notifyError("", NativeDecoder.decodeString(new byte[]{}, 164));
                                }
                            }
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClicked() {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 225), StringDecryptor.decryptString(new byte[]{}, 48));
                        request.onClick();
                    }
                }
        );
        banners.put(request.getAdId(), banner);
        banner.setRefresh(0);
        banner.loadAD();
    }

    /**
     * This overload takes no host and only calls reportLoss with the pending banners for the
     * request.
     */
    public void showBanner(AdRequest request) {
        reportLoss(banners, request);
    }

    public void showBanner(AdRequest request, WebHost webHost) {
        // Without a host or host activity, the request fails at once, and no view is loaded or
        // attached.
        if (webHost == null || webHost.getActivity() == null) {
            request.notifyFail("", NativeDecoder.decodeString(new byte[]{}, 229));
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 161), NativeDecoder.decodeString(new byte[]{}, 146));
            return;
        }
        // Non-bidding requests load here. Bidding requests need a view already loaded by
        // refreshBanner, and reportWin is called for them instead.
        if (!request.isBidding()) {
            loadBanner(request);
        } else {
            reportWin(banners, request);
        }

        FrameLayout layout = new FrameLayout(webHost.getActivity());
        layout.setBackgroundColor(Color.WHITE);
        layout.setId(R.id.oqf);
        // Takes the pending view for this ad id and centres it with the size chosen by
        // createLayoutParams.
        layout.addView(banners.get(request.getAdId()), createLayoutParams(webHost.getActivity()));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(AdOverlayManager.getInstance().getApplication(), 50.0F));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        webHost.attachView(layout, StringDecryptor.decryptString(new byte[]{}, 144));
        // Once attached, the view leaves banners, so destroy in releaseBanner reaches only views
        // that were loaded but never shown. The layout stays in layouts so it can be detached
        // later.
        banners.remove(request.getAdId());
        layouts.put(request.getAdId(), layout);
    }

    /**
     * Detaches and forgets the shown layout, destroys a banner still pending under the same id,
     * then releases the request.
     */
    public void releaseBanner(AdRequest request) {
        AdViewUtils.removeFromParent(layouts.get(request.getAdId()));
        layouts.remove(request.getAdId());
        if (banners.get(request.getAdId()) != null) {
            banners.get(request.getAdId()).destroy();
        }
        request.release();
    }

    /**
     * Bidding requests load here, before showBanner, so their ECPM is known first; non-bidding
     * requests report success at once and load later in showBanner.
     */
    public void refreshBanner(AdRequest request) {
        if (request.isBidding()) {
            loadBanner(request);
        } else {
            request.onSuccess();
        }
    }
}
