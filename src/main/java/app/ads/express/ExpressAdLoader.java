/*
 * Builds an ad slot for each request and loads one express ad through TTAdSdk. The result goes to
 * a NativeExpressLoadListener, which stores the loaded ad in adCache keyed by request id. The
 * other listeners in this package reach that cache and the dislike binding through the static
 * helpers getAdCache and bindDislike. primeRitId and retryCount persist across requests: the first
 * keeps the code id of the first request that asks for prime rit handling, and the second counts
 * bidding requests until a configured threshold is reached. releaseAd reports a bidding loss and
 * drops the cache entry, while skipAd just closes the request.
 */
package app.ads.express;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.adapter.headline.HeadlineAdapter;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.ads.loader.AdLayoutHelper;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressAdLoader extends PluginPlaceholder {
    /**
     * Holds the smaller of the two window dimensions and is refreshed by updateMaxAdCount at the
     * start of every load.
     */
    public int maxAdCount;
    /**
     * Loaded ads keyed by request id. Entries are added on load and removed on close, on a lost
     * bid or on release.
     */
    public SparseArray<TTNativeExpressAd> adCache = new SparseArray<>();
    public String primeRitId;
    /**
     * Counts bidding requests since the prime rit was last applied and goes back to 0 each time it
     * is applied.
     */
    public int retryCount;

    /**
     * Returns the live array itself, as a raw type, so callers cast entries to TTNativeExpressAd
     * and their removals change the loader's state.
     */
    public static SparseArray getAdCache(ExpressAdLoader loader) {
        return loader.adCache;
    }

    public static void bindDislike(ExpressAdLoader loader, TTNativeExpressAd ad, ViewGroup container, AdRequest request) {
        loader.bindDislikeCallback(ad, container, request);
    }

    /**
     * The first value is clamped to the second: a pair of 1080 and 2340 gives 1080, and 2340 and
     * 1080 also gives 1080.
     */
    public void updateMaxAdCount() {
        IntPair size = DeviceInfo.getWindowSize(AdOverlayManager.getInstance().getApplication());
        this.maxAdCount = size.getFirst();
        int length = size.getSecond();
        if (this.maxAdCount > length) {
            this.maxAdCount = length;
        }
    }

    public void loadExpressAd(AdRequest adRequestInfo) {
        updateMaxAdCount();
        // Each slot requests a single ad with deep links supported and the preload load type.
        AdSlot.Builder adSlot = new AdSlot.Builder().setCodeId(adRequestInfo.getCodeId()).setSupportDeepLink(true).setAdLoadType(TTAdLoadType.PRELOAD).setAdCount(1);
        // When this extra is empty or absent, the whole prime rit block is skipped and the slot is
        // sent without a prime rit.
        String reqExtraInfo = adRequestInfo.getExtra(StringDecryptor.decryptString(new byte[]{}, 122));
        if (!TextUtils.isEmpty(reqExtraInfo)) {
            try {
                JSONObject adRulesInfo = new JSONObject(reqExtraInfo);
                // getInt throws if this key is missing or not an integer, which jumps to the outer
                // catch and skips the prime rit block entirely.
                int primeRitOrgId = adRulesInfo.getInt(NativeDecoder.decodeString(new byte[]{}, 115));
                // Threshold of bidding attempts before the prime rit is applied. It stays 0 when
                // its key is missing, and 0 applies the prime rit at once.
                int class_length = 0;
                try {
                    class_length = adRulesInfo.getInt(NativeDecoder.decodeString(new byte[]{}, 139));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (primeRitOrgId == 1) {
                    // The first qualifying request fixes primeRitId, and later requests reuse it
                    // even when their code id differs.
                    if (this.primeRitId == null) {
                        this.primeRitId = adRequestInfo.getCodeId();
                    }
                    // With class_length 3 and bidding: call one checks 0+1<3 and counts to 1, call
                    // two checks 1+1<3 and counts to 2, and call three checks 2+1>=3, applies the
                    // prime rit and resets to 0. Non-bidding requests apply it every time.
                    if (class_length == 0 || !adRequestInfo.isBidding() || this.retryCount + 1 >= class_length) {
                        if (adRequestInfo.isBidding()) {
                            Logger2.logInfo(HeadlineAdapter.TAG, adRequestInfo.getAdName() + StringDecryptor.decryptString(new byte[]{}, 28) + class_length);
                        }
                        adSlot.setPrimeRit(this.primeRitId);
                        // Integer.valueOf throws NumberFormatException when this extra is missing
                        // or not numeric, and that exception is not one the JSONException handlers
                        // catch.
                        adSlot.setAdloadSeq(Integer.valueOf(adRequestInfo.getExtra(NativeDecoder.decodeString(new byte[]{}, 170))));
                        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 36) + this.primeRitId + StringDecryptor.decryptString(new byte[]{}, 68) + adRequestInfo.getExtra(NativeDecoder.decodeString(new byte[]{}, 187)));
                        this.retryCount = 0;
                    } else {
                        this.retryCount++;
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Despite its name, this value is the express view width taken from the request extras. A
        // value of 0 falls back to AdLayoutHelper.loadWidthConfig.
        int codeId = Integer.valueOf(adRequestInfo.getExtras().get(NativeDecoder.decodeString(new byte[]{}, 49)));
        if (codeId == 0) {
            codeId = AdLayoutHelper.loadWidthConfig();
        }
        // The height is passed as 0 alongside the chosen width.
        adSlot.setExpressViewAcceptedSize(codeId, 0.0f);
        // The load runs asynchronously, and its outcome reaches a new NativeExpressLoadListener
        // bound to this loader and this request.
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadNativeExpressAd(adSlot.build(), new NativeExpressLoadListener(this, adRequestInfo));
    }

    /**
     * Logs and closes the request without touching adCache.
     */
    public void skipAd(AdRequest adRequestInfo) {
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 22));
        adRequestInfo.onClosed();
    }

    public void releaseAd(AdRequest adRequestInfo) {
        // A loss is reported only for bidding requests whose ad is still cached, with a price from
        // a media extra value passed through AdConfigLoader.randomScale12. The entry is removed in
        // every case.
        if (adRequestInfo.isBidding() && this.adCache.get(adRequestInfo.getRequestId()) != null) {
            this.adCache.get(adRequestInfo.getRequestId()).loss((double) AdConfigLoader.randomScale12((Integer) this.adCache.get(adRequestInfo.getRequestId()).getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 25))), StringDecryptor.decryptString(new byte[]{}, 142), null);
        }
        this.adCache.remove(adRequestInfo.getRequestId());
    }

    /**
     * The dislike dialog is registered against the last activity known to PromoManager.
     */
    public final void bindDislikeCallback(final TTNativeExpressAd express, ViewGroup adContainer, final AdRequest adRequestInfo) {
        express.setDislikeCallback(PromoManager.getInstance().getLastActivity(), new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onSelected(int i, String str, boolean z) {
                // When the request type matches this key, onClosed runs here and again below, so
                // such requests receive two onClosed calls.
                if (adRequestInfo.getType().equals(NativeDecoder.decodeString(new byte[]{}, 208))) {
                    adRequestInfo.onClosed();
                }
                String str2 = NativeDecoder.decodeString(new byte[]{}, 232) + adRequestInfo.getAdName();
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 81), str2);
                // The overlay is removed by ad name before the request is closed.
                AdOverlayManager.getInstance().removeAdByName(adRequestInfo.getAdName());
                adRequestInfo.onClosed();
            }

            @Override
            public void onShow() {
                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 210) + PromoManager.getInstance().getLastActivity());
            }

            // Cancelling the dialog leaves the ad and request untouched.
            @Override
            public void onCancel() {
            }
        });
    }
}
