/*
 * Loads, caches and shows full-screen video ads through TTAdSdk for AdRequest objects. loadAd
 * builds an AdSlot, which may carry a prime rit and load sequence taken from a JSON extra, and
 * starts the load. When the ad is cached it is stored in adCache under the request's ad id;
 * bidding requests also get a win/fail agent listener and an ecpm. showAd looks the ad up, reports
 * a win for bidding, attaches an interaction listener and shows it, while closeAd and discardAd
 * drop the entry. adCache, primeRit and loadCount are instance state shared across every request
 * handled by this object.
 */
package app.ads.express;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.adapter.headline.HeadlineAdapter;

import app.common.text.StringDecryptor;
import app.ads.loader.AdConfigLoader;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.promo.host.PromoManager;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAdManager extends PluginPlaceholder {
    /**
     * Keyed by request.getAdId(). Filled in onFullScreenVideoCached(ad) and emptied by onAdClose,
     * closeAd, discardAd and the agent's onFail.
     */
    public SparseArray<TTFullScreenVideoAd> adCache = new SparseArray<>();
    public int width;
    public int height;
    /**
     * Taken from the code id of the first enabled request and never cleared here, so later
     * requests attach that first code id even when their own differs.
     */
    public String primeRit;
    /**
     * Counts bidding loads that skipped the prime rit since it was last attached; reset to 0
     * whenever it is attached.
     */
    public int loadCount;

    /**
     * The activity argument is not used; the size comes from the application's window through
     * DeviceInfo.
     */
    public void initScreenSize(Activity activity) {
        Application application = AdOverlayManager.getInstance().getApplication();
        IntPair size = DeviceInfo.getWindowSize(application);
        width = size.getFirst();
        height = size.getSecond();
    }

    @Override
    public void loadAd(AdRequest request) {
        Activity activity = PromoManager.getInstance().getLastActivity();
        // width and height must be filled before the builder reads them in setImageAcceptedSize.
        initScreenSize(activity);
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 146) + request.getAdId());
        // The express view size is fixed at 500 by 500 whatever the screen size.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(request.getCodeId()).setSupportDeepLink(true)
                .setAdCount(1).setImageAcceptedSize(width, height).setExpressViewAcceptedSize(500.0f, 500.0f)
                .setUserID(StringDecryptor.decrypt(new byte[]{}, 165))
                .setMediaExtra(StringDecryptor.decrypt(new byte[]{}, 203)).setAdLoadType(TTAdLoadType.PRELOAD).setOrientation(2);
        // With no config extra (null or empty) the prime rit block is skipped and the ad loads
        // with the base slot.
        String config = request.getExtra(NativeDecoder.decode(new byte[]{}, 31));
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject object = new JSONObject(config);
                // A missing enable key throws JSONException into the outer catch, skipping the
                // whole block, while a missing count key below just falls back to 0.
                int enabled = object.getInt(NativeDecoder.decode(new byte[]{}, 150));
                int maxCount;
                try {
                    maxCount = object.getInt(NativeDecoder.decode(new byte[]{}, 221));
                } catch (JSONException e) {
                    e.printStackTrace();
                    maxCount = 0;
                }
                if (enabled == 1) {
                    if (primeRit == null) {
                        primeRit = request.getCodeId();
                    }
                    // While bidding, the prime rit is only attached once the load count reaches maxCount
                    int nextCount;
                    // Short-circuiting means nextCount is only assigned when the first two tests
                    // pass. Example with maxCount 3 on bidding loads: loadCount 0 gives nextCount
                    // 1 and the load skips; the next gives 2 and skips; the third gives 3, not
                    // below 3, so the prime rit is attached and loadCount resets. A maxCount of 0
                    // or a non-bidding request attaches every time.
                    if (maxCount != 0 && request.isBidding() && (nextCount = loadCount + 1) < maxCount) {
                        loadCount = nextCount;
                    } else {
                        if (request.isBidding()) {
                            Logger2.logInfo(HeadlineAdapter.TAG,
                                    request.toString() + NativeDecoder.decode(new byte[]{}, 158) + maxCount);
                        }
                        builder.setPrimeRit(primeRit);
                        // Requires this extra to hold a decimal integer; otherwise Integer.valueOf
                        // throws NumberFormatException, which the JSONException handler does not
                        // catch, so it leaves loadAd before the load starts.
                        builder.setAdloadSeq(Integer.valueOf(request.getExtra(StringDecryptor.decrypt(new byte[]{}, 238))));
                        Logger2.logInfo(HeadlineAdapter.TAG,
                                NativeDecoder.decode(new byte[]{}, 215) + primeRit
                                + StringDecryptor.decrypt(new byte[]{}, 77)
                                + request.getExtra(NativeDecoder.decode(new byte[]{}, 121)));
                        loadCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot slot = builder.build();
        // A new TTAdNative is created for each load, from the application rather than an activity.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication());
        ttAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 172) + code
                        + NativeDecoder.decode(new byte[]{}, 213) + message);
                // The numeric SDK error code is passed on as a string.
                request.reportError(String.valueOf(code), message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A media-extra value is copied into the request's extras only when the map and
                // the value are present and non-empty, and this happens before onLoaded.
                if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 96)))) {
                    request.putExtra(NativeDecoder.decode(new byte[]{}, 188), (String) ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 80)));
                }
                request.onLoaded();
                if (request.isBidding()) {
                    // Bidding requests report a value read from the ad's media extra, while others
                    // report the request's own price.
                    Inspent.tjEvent(request, "" + ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 229)));
                } else {
                    Inspent.tjEvent(request, "" + request.getPrice());
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 220)
                        + (Integer) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 207)));
                // The ad is stored before the bidding checks, so the entry exists even when an
                // error is reported just below.
                adCache.put(request.getAdId(), ad);
                if (request.isBidding()) {
                    if (ad == null) {
                        request.reportError("", NativeDecoder.decode(new byte[]{}, 119));
                        return;
                    }
                    // For bidding, success waits for the agent outcome: onWin calls onSuccess,
                    // while onFail reports a loss on the cached ad and drops it. Non-bidding
                    // requests call onSuccess at once.
                    request.setAgentListener(new AdRequest.AdAgentListener() {
                        @Override
                        public void onFail() {
                            Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 210));
                            if (adCache.get(request.getAdId()) != null) {
                                adCache.get(request.getAdId()).loss((double) AdConfigLoader.randomScale12((Integer) adCache.get(request.getAdId()).getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 8))),
                                        NativeDecoder.decode(new byte[]{}, 69), null);
                            }
                            adCache.remove(request.getAdId());
                        }

                        @Override
                        public void onWin() {
                            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 76));
                            request.onSuccess();
                        }
                    });
                    // The ecpm is set only when the media extra carries it; otherwise the request
                    // is failed.
                    if (ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 63)) != null) {
                        request.setEcpm((Integer) ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 98)));
                    } else {
                        request.reportError("", NativeDecoder.decode(new byte[]{}, 190));
                    }
                } else {
                    request.onSuccess();
                }
            }
        });
    }

    @Override
    public void showAd(AdRequest request, WebHost host) {
        TTFullScreenVideoAd ad = adCache.get(request.getAdId());
        // The win is sent as soon as a cached bidding ad exists, before the host checks, so an ad
        // turned away for a missing host has already been reported as won.
        if (request.isBidding() && ad != null) {
            ad.win((double) AdConfigLoader.randomScale085((Integer) ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 160))));
        }
        if (ad == null) {
            Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 49));
            return;
        }
        // Only the host's activity is checked here; the ad is shown on PromoManager's last
        // activity, not the host's.
        if (host == null || host.getActivity() == null) {
            Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 144));
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                request.onShown();
                Inspent.tjShowEvent(request);
            }

            @Override
            public void onAdVideoBarClick() {
                Toast.makeText(AdOverlayManager.getInstance().getApplication(), StringDecryptor.decrypt(new byte[]{}, 167), Toast.LENGTH_SHORT).show();
                request.onClick();
            }

            @Override
            public void onAdClose() {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 29));
                request.onClosed();
                // Dropping the entry after close means a later showAd for the same id logs and
                // returns.
                adCache.remove(request.getAdId());
                request.onClosed();
            }

            @Override
            public void onVideoComplete() {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 137));
            }

            @Override
            public void onSkippedVideo() {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 140));
            }
        });
        ad.showFullScreenVideoAd(PromoManager.getInstance().getLastActivity());
    }

    @Override
    public void closeAd(AdRequest request) {
        adCache.remove(request.getAdId());
        // The cache entry is removed first, then the last tracked activity is finished.
        PromoManager.getInstance().getLastActivity().finish();
    }

    @Override
    public void discardAd(AdRequest request) {
        // A loss is reported only for bidding requests with a cached ad, but the entry is removed
        // in every case.
        if (request.isBidding() && adCache.get(request.getAdId()) != null) {
            adCache.get(request.getAdId()).loss((double) AdConfigLoader.randomScale12((Integer) adCache.get(request.getAdId()).getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 86))),
                    NativeDecoder.decode(new byte[]{}, 100), null);
        }
        adCache.remove(request.getAdId());
    }
}
