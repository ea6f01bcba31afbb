/*
 * Loads, caches, shows and releases banner express ads from the TTAdSdk API, one per AdRequest.
 * For bidding requests, requestAd starts loadBannerAd, and the loaded ad is cached in expressAds
 * under the request id. A later showBannerAd then sends a win notice and renders that cached ad,
 * or reportLoss sends a loss notice and drops it. Non-bidding requests report success at once,
 * then load and render in one step through loadFallbackBannerAd when shown.
 * setInteractionListeners places the rendered view and records it in adViews, and releaseAd clears
 * both maps, so a request id must stay stable from load to release.
 */
package app.ads.express;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;
import com.rkwh.ztztzs.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.text.StringDecryptor;
import app.ads.loader.AdConfigLoader;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;
import app.asset.cache.Logger2;
import app.ui.AdViewUtils;

public class BannerAdManager extends PluginPlaceholder {
    /**
     * Code id of the first request handled under a show_type 1 rule; it is set once, never cleared
     * in this class, and passed to every prime-slot load after that.
     */
    public String primeRit;
    /**
     * Number of consecutive bidding loads under a show_type 1 rule that skipped the prime slot; it
     * goes back to 0 whenever the prime slot is applied.
     */
    public int retryCount;
    /**
     * Rendered banner views by request id, filled in onRenderSuccess and emptied only by
     * releaseAd.
     */
    public SparseArray<View> adViews = new SparseArray<>();
    /**
     * Loaded but not yet shown bidding ads by request id; loadFallbackBannerAd never writes here,
     * and onFail, reportLoss and releaseAd remove entries.
     */
    public SparseArray<TTNativeExpressAd> expressAds = new SparseArray<>();

    // Divides by the current activity's display density and rounds to the nearest int.
    public static int dipToPx(float dpValue) {
        // Worked example: 1080 with density 3.0 gives 360 + 0.5, truncated to 360.
        return (int) (dpValue / PromoManager.getInstance().getLastActivity().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Reached from the dislike callback; the view is looked up before its map entry is removed,
     * and unlike reportLoss no loss notice is sent for the cached ad.
     */
    public void releaseAd(AdRequest ad) {
        AdViewUtils.removeFromParent(this.adViews.get(ad.getRequestId()));
        this.adViews.remove(ad.getRequestId());
        this.expressAds.remove(ad.getRequestId());
        ad.release();
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 159));
    }

    /**
     * Bidding requests report their outcome later from SDK callbacks, while non-bidding ones
     * succeed immediately and defer all loading to showBannerAd.
     */
    public void requestAd(final AdRequest ad) {
        if (ad.isBidding()) {
            loadBannerAd(ad);
        } else {
            ad.onSuccess();
        }
    }

    public final void loadBannerAd(final AdRequest ad) {
        AdRequest adRequest = ad;
        Activity activity = PromoManager.getInstance().getLastActivity();
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 69) + adRequest.getCodeId());
        int displayWidth = AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
        float density = AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics().density;
        int size = BannerManager.getInstance().getLoadCount();
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 138) + outSize.x);
        // With a load count of 0 the banner is 13/32 of the screen width, else the full width; for
        // a 1080 px screen that is 14040 / 32 = 438 (integer division) or 1080.
        if (size == 0) {
            displayWidth = (outSize.x * 13) / 32;
            size = Math.round((((float) outSize.x) / 6.4f) / 2.0f);
            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 147));
        } else {
            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 225));
            displayWidth = outSize.x;
            size = Math.round(((float) outSize.x) / 6.4f);
        }
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 170) + displayWidth);
        // The chosen width goes through dipToPx before use as the express view width, e.g. 438 at
        // density 3.0 becomes 146; the height is fixed at 55.
        int widthInPixel = dipToPx((float) displayWidth);
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 58) + widthInPixel);
        // Requests exactly one ad with deep links enabled and PRELOAD load type; the prime-slot
        // settings below may still be added to this builder before build().
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequest.getCodeId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) widthInPixel, 55.0f).setImageAcceptedSize(640, 100).setAdLoadType(TTAdLoadType.PRELOAD);
        // Optional JSON rule from the request extras; a missing or malformed rule, or a missing
        // show_type, skips all prime-slot handling and the load goes ahead with the plain builder.
        String bannerRule = adRequest.getExtra(NativeDecoder.decodeString(new byte[]{}, 248));
        if (!TextUtils.isEmpty(bannerRule)) {
            try {
                JSONObject bannerRuleObj = new JSONObject(bannerRule);
                int show_type = bannerRuleObj.getInt(StringDecryptor.decrypt(new byte[]{}, 143));
                int config_retry_cnt = 0;
                try {
                    // The retry limit is optional; when absent it stays 0, which makes every
                    // show_type 1 load use the prime slot.
                    config_retry_cnt = bannerRuleObj.getInt(StringDecryptor.decrypt(new byte[]{}, 183));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (show_type == 1) {
                    if (this.primeRit == null) {
                        this.primeRit = adRequest.getCodeId();
                    }
                    int maxRetry = config_retry_cnt;
                    // Count another bidding retry while allowed; otherwise load against the prime slot and reset.
                    if (maxRetry != 0 && adRequest.isBidding() && this.retryCount + 1 < maxRetry) {
                        this.retryCount++;
                    } else {
                        if (adRequest.isBidding()) {
                            Logger2.logInfo(HeadlineAdapter.TAG, adRequest.toString() + NativeDecoder.decodeString(new byte[]{}, 36) + maxRetry);
                        }
                        builder.setPrimeRit(this.primeRit);
                        // Integer.valueOf on the extra throws NumberFormatException for a missing
                        // or non-numeric value, which the JSONException handlers do not catch, so
                        // it leaves loadBannerAd.
                        builder.setAdloadSeq(Integer.valueOf(adRequest.getExtra(NativeDecoder.decodeString(new byte[]{}, 219))));
                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 189) + this.primeRit + StringDecryptor.decrypt(new byte[]{}, 82) + adRequest.getExtra(NativeDecoder.decodeString(new byte[]{}, 11)));
                        this.retryCount = 0;
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // The ad native is created from the application, not the activity; every outcome arrives
        // through the listener below.
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadBannerExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 97) + code + NativeDecoder.decodeString(new byte[]{}, 20) + message);
                // Load errors go to reportLoadFail, while the fallback path uses reportFail for
                // the same case.
                ad.reportLoadFail(String.valueOf(code), message);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                List<TTNativeExpressAd> list = ads;
                // The request is marked loaded before the list is checked, so an empty result is
                // still marked loaded before it is reported as failed.
                ad.markLoaded();
                // Null when the list is null or empty, so the event and extra-copy steps below can
                // run before the empty check.
                TTNativeExpressAd bannerAd = list == null || list.isEmpty() ? null : list.get(0);
                // Bidding requests log a value read from the ad's media extras, while non-bidding
                // ones log the request's own stored ecpm.
                if (ad.isBidding()) {
                    AdRequest adRequest = ad;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(bannerAd == null || bannerAd.getMediaExtraInfo() == null ? null : bannerAd.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 170)));
                    stringBuilder.append("");
                    Inspent.tjEvent(adRequest, stringBuilder.toString());
                } else {
                    AdRequest adRequest2 = ad;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(ad.getEcpm());
                    stringBuilder2.append("");
                    Inspent.tjEvent(adRequest2, stringBuilder2.toString());
                }
                // One media-extra string is copied into the request extras only when it is present
                // and non-empty.
                if (!(bannerAd == null || bannerAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) bannerAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 28))))) {
                    AdRequest adRequest3 = ad;
                    String string = (String) bannerAd.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 1));
                    adRequest3.setExtra(StringDecryptor.decrypt(new byte[]{}, 16), string);
                }
                // Nothing is cached when no ad came back; the request is failed and the callback
                // ends.
                if (list == null || ads.size() == 0) {
                    AdRequest adRequest4 = ad;
                    adRequest4.reportLoadFail("", NativeDecoder.decodeString(new byte[]{}, 14));
                    return;
                }
                final TTNativeExpressAd firstAd = list.get(0);
                // The cache entry is written before the price check below, so it stays in place
                // even if that check then fails the load.
                expressAds.put(ad.getRequestId(), firstAd);
                // The bid outcome is decided elsewhere: onWin turns this load into success, while
                // onFail sends a loss notice and drops the cached ad.
                ad.setAgentListener(new AdRequest.AdAgentListener() {
                    public void onWin() {
                        Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 120));
                        ad.onSuccess();
                    }

                    public void onFail() {
                        Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 62));
                        // The media-extra value is cast to Integer and scaled by
                        // AdConfigLoader.randomScale12 before being sent as the loss price.
                        firstAd.loss((double) AdConfigLoader.randomScale12((Integer) firstAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 228))), StringDecryptor.decrypt(new byte[]{}, 156), null);
                        expressAds.remove(ad.getRequestId());
                    }
                });
                // Without the media-extra price entry, no ecpm can be set and the load is failed.
                if (firstAd.getMediaExtraInfo() == null || firstAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 252)) == null) {
                    ad.reportLoadFail("", NativeDecoder.decodeString(new byte[]{}, 52));
                    return;
                }
                // The ecpm comes from the ad's media extras, and a second event is logged with it,
                // so a successful bidding load logs two events.
                ad.setEcpm((Integer) firstAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 220)));
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(ad.getEcpm());
                stringBuilder4.append("");
                Inspent.tjEvent(ad, stringBuilder4.toString());
            }
        });
    }

    /**
     * Sizes the slot the same way as loadBannerAd, but with no load type or prime-slot rule; it
     * loads and renders in one callback and never writes to expressAds.
     */
    public void loadFallbackBannerAd(final AdRequest ad, final WebHost host) {
        AdRequest adRequest = ad;
        Activity activity = PromoManager.getInstance().getLastActivity();
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 169) + adRequest.getCodeId());
        int displayWidth = AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
        float density = AdOverlayManager.getInstance().getApplication().getResources().getDisplayMetrics().density;
        int size = BannerManager.getInstance().getLoadCount();
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 165) + outSize.x);
        if (size == 0) {
            displayWidth = (outSize.x * 13) / 32;
            size = Math.round((((float) outSize.x) / 6.4f) / 2.0f);
            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 74));
        } else {
            Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 56));
            displayWidth = outSize.x;
            size = Math.round(((float) outSize.x) / 6.4f);
        }
        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 107) + displayWidth);
        int widthInPixel = dipToPx((float) displayWidth);
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 142) + widthInPixel);
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequest.getCodeId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) widthInPixel, 55.0f).setImageAcceptedSize(640, 100);
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadBannerExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 62) + code + NativeDecoder.decodeString(new byte[]{}, 238) + message);
                // Errors here go to reportFail, since the request already counted as successful in
                // requestAd.
                ad.reportFail(String.valueOf(code), message);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                List<TTNativeExpressAd> list = ads;
                ad.markLoaded();
                // The first ad is read with no empty-list check, unlike loadBannerAd.
                TTNativeExpressAd bannerAd = list.get(0);
                if (!(bannerAd == null || bannerAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) bannerAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 44))))) {
                    AdRequest adRequest = ad;
                    String string = (String) bannerAd.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 11));
                    adRequest.setExtra(NativeDecoder.decodeString(new byte[]{}, 9), string);
                }
                if (ad.isBidding()) {
                    AdRequest adRequest2 = ad;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(bannerAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 23)));
                    stringBuilder2.append("");
                    Inspent.tjEvent(adRequest2, stringBuilder2.toString());
                } else {
                    AdRequest adRequest3 = ad;
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(ad.getEcpm());
                    stringBuilder3.append("");
                    Inspent.tjEvent(adRequest3, stringBuilder3.toString());
                }
                // Rendering needs a host with an activity, no overlay ad showing and an unreleased
                // request; each failing check reports failure except a released request, which is
                // just dropped.
                if (host == null || host.getActivity() == null) {
                    Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 54));
                    ad.reportFail("", StringDecryptor.decrypt(new byte[]{}, 149));
                } else {
                    Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 198));
                    if (AdOverlayManager.getInstance().isAdShowing()) {
                        ad.reportFail("", StringDecryptor.decrypt(new byte[]{}, 76));
                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 186));
                    } else if (ad.getState() != AdRequest.STATE_RELEASED) {
                        // Listeners are set before render() so that onRenderSuccess receives the
                        // view and can place it.
                        BannerAdManager.this.setInteractionListeners(bannerAd, ad, host);
                        bannerAd.render();
                    }
                }
            }
        });
    }

    /**
     * Both callers pass a host with a non-null activity, since the dislike callback below reads
     * host.getActivity() unconditionally.
     */
    public final void setInteractionListeners(final TTNativeExpressAd bannerAd, final AdRequest ad, final WebHost host) {
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int type) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 113) + type);
                ad.onClick();
            }

            public void onAdShow(View view, int type) {
                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 229) + type);
                // Each SDK show callback marks the request shown and logs a show event.
                ad.onShown();
                Inspent.tjShowEvent(ad);
            }

            public void onRenderFail(View view, String msg, int code) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 89) + code + NativeDecoder.decodeString(new byte[]{}, 85) + msg);
                // A render failure fails the request and no view is attached.
                ad.reportFail(String.valueOf(code), msg);
            }

            public void onRenderSuccess(View view, float width, float height) {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 150) + width + NativeDecoder.decodeString(new byte[]{}, 191) + height);
                // The request may be released while rendering is under way; the view is then
                // discarded and not placed.
                if (ad.getState() == AdRequest.STATE_RELEASED) {
                    return;
                }
                Activity activity = PromoManager.getInstance().getLastActivity();
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 156) + activity.toString() + NativeDecoder.decodeString(new byte[]{}, 108) + activity.getClass().getName());
                // A second check at render time, because an overlay ad may have appeared since
                // rendering began.
                if (AdOverlayManager.getInstance().isAdShowing()) {
                    ad.reportFail("", NativeDecoder.decodeString(new byte[]{}, 225));
                    Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 217));
                    return;
                }
                // -2 is WRAP_CONTENT, and gravity 81 is Gravity.BOTTOM |
                // Gravity.CENTER_HORIZONTAL, so the banner sits at the bottom center.
                FrameLayout.LayoutParams bannerViewParams = new FrameLayout.LayoutParams(-2, -2);
                bannerViewParams.gravity = 81;
                view.setId(R.id.oqf);
                ViewGroup root = new FrameLayout(PromoManager.getInstance().getLastActivity());
                if (host != null) {
                    // With a load count of 0, the narrow banner is wrapped in a FrameLayout so the
                    // bottom-center gravity applies; otherwise the full-width view is attached
                    // directly.
                    if (BannerManager.getInstance().getLoadCount() == 0) {
                        root.addView(view, bannerViewParams);
                        host.attachView(root, StringDecryptor.decrypt(new byte[]{}, 99));
                    } else {
                        host.attachView(view, StringDecryptor.decrypt(new byte[]{}, 118));
                    }
                } else {
                    // With no host, the view goes straight into the last activity's content view.
                    PromoManager.getInstance().getLastActivity().addContentView(view, bannerViewParams);
                }
                // The view is recorded only after it is attached, which is what lets releaseAd
                // later detach it.
                ad.markRendered();
                BannerAdManager.this.adViews.put(ad.getRequestId(), view);
            }
        });
        bannerAd.setDislikeCallback(host.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            public void onShow() {
            }

            // Choosing any dislike option releases the request and removes its view at once.
            public void onSelected(int position, String value, boolean enforce) {
                BannerAdManager.this.releaseAd(ad);
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 110) + value);
            }

            public void onCancel() {
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 125));
            }
        });
    }

    /**
     * Non-bidding requests are loaded only now, through the fallback path. Bidding requests must
     * already have an entry in expressAds from loadBannerAd that onFail, reportLoss and releaseAd
     * have not removed.
     */
    public void showBannerAd(AdRequest ad, WebHost host) {
        if (!ad.isBidding()) {
            loadFallbackBannerAd(ad, host);
        } else if (host == null || host.getActivity() == null) {
            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 162));
            ad.reportFail("", NativeDecoder.decodeString(new byte[]{}, 223));
        } else {
            Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 66));
            if (AdOverlayManager.getInstance().isAdShowing()) {
                ad.reportFail("", NativeDecoder.decodeString(new byte[]{}, 26));
                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 136));
                return;
            }
            TTNativeExpressAd bannerAd = this.expressAds.get(ad.getRequestId());
            if (bannerAd != null && ad.isBidding()) {
                // The win notice sends the media-extra value scaled by
                // AdConfigLoader.randomScale085, and only when a cached ad exists.
                bannerAd.win((double) AdConfigLoader.randomScale085((Integer) bannerAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 102))));
            }
            if (ad.getState() != AdRequest.STATE_RELEASED) {
                // The same listener setup as the fallback path, so placement and the dislike
                // handling are the same for both kinds of request.
                setInteractionListeners(bannerAd, ad, host);
                bannerAd.render();
            }
        }
    }

    /**
     * For bidding requests with a cached ad, sends a loss notice priced by
     * AdConfigLoader.randomScale12. The cache entry is removed in every case, so a later
     * showBannerAd finds no ad for this id.
     */
    public void reportLoss(AdRequest ad) {
        if (ad.isBidding() && this.expressAds.get(ad.getRequestId()) != null) {
            this.expressAds.get(ad.getRequestId()).loss((double) AdConfigLoader.randomScale12((Integer) this.expressAds.get(ad.getRequestId()).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 173))), StringDecryptor.decrypt(new byte[]{}, 154), null);
        }
        this.expressAds.remove(ad.getRequestId());
    }
}
