/*
 * Routes ad loading and showing between callers and AdManager or AdOverlayManager, keeping
 * callbacks so that later ad events reach the right listener. The load methods normalize the
 * placement through NativeAdBridge and ask AdManager to load. A negative result code becomes an
 * AdPayload error; on success the load callback is stored under the normalized key. startAd stores
 * the show callback under the request id, fills in the request's source name and placement, then
 * hands the request to AdOverlayManager to open. The event methods look the callback up again from
 * the request and forward the event, and dismissAd drops the id entry after closing.
 */
package ad.overlay.container;

import android.text.TextUtils;

import app.ads.view2.AdButtonType;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.asset.base.SingletonBase;
import app.promo.host.PromoManager;
import com.Oo.o.Oo.NativeDecoder;
import com.miterel.splash.NativeAdBridge;

import java.util.HashMap;

public class AdProxy extends SingletonBase {
    /**
     * Written under the normalized key by loadAd, requestAd and registerLoadCallback, but read
     * with the request's placement or with the caller's string as given.
     */
    private final HashMap<String, AdLoadCallback> loadCallbacks = new HashMap<>();

    /**
     * Written only by registerShowCallback, under the normalized key, and never emptied here, so
     * entries outlive dismissAd.
     */
    private final HashMap<String, AdShowCallback> showCallbacks = new HashMap<>();
    /**
     * Filled by startAd and registerShowCallbackById and emptied entry by entry in dismissAd;
     * lookups check it before the placement map.
     */
    private final HashMap<Integer, AdShowCallback> showCallbacksById = new HashMap<>();
    private AdLoadCallback findLoadCallback(AdRequest request) {
        // A null request or empty placement returns null without touching the map; the key is the
        // placement as stored on the request, which startAd sets to the raw placement.
        if (request == null || TextUtils.isEmpty(request.getPlacement())) return null;
        return loadCallbacks.get(request.getPlacement());
    }

    // A callback registered for the request id wins over one registered for its placement.
    private AdShowCallback findShowCallback(AdRequest request) {
        if (request == null) return null;

        // containsKey is used rather than a null check on get, so an id mapped to a null callback
        // returns null and hides any callback registered for the placement.
        if (showCallbacksById.size() > 0 && showCallbacksById.containsKey(request.getId())) {
            return showCallbacksById.get(request.getId());
        }
        if (showCallbacks.size() > 0 && !TextUtils.isEmpty(request.getPlacement())) {
            return showCallbacks.get(request.getPlacement());
        }
        return null;
    }

    public static AdProxy instance() {
        return (AdProxy) getInstance(AdProxy.class);
    }
    /**
     * Only the id entry is removed; a callback registered for the placement stays and still gets
     * later events for that placement.
     */
    private void removeShowCallback(AdRequest request) {
        if (request == null) return;
        if (showCallbacksById.size() > 0) {
            showCallbacksById.remove(request.getId());
        }
    }
    /**
     * Only notifies; the callback stays registered, and the lookup uses the given string exactly,
     * without normalizing it.
     */
    public void finishLoad(String placement) {
        AdLoadCallback cb = loadCallbacks.get(placement);
        if (cb != null) cb.onLoadFailed();
    }

    /**
     * Show failure goes to the load callback here; dispatchShow is the counterpart that reports it
     * to the show callback.
     */
    public void showAd(AdRequest request, AdPayload payload) {
        AdLoadCallback callback = findLoadCallback(request);
        if (callback != null) {
            callback.onAdShowFailed(request, payload);
        }
    }

    public AdRequest getReadyParam(String placement) {
        return AdManager.getInstance().getReadyParam(placement);
    }

    public boolean isADReady(String placement) {
        return AdManager.getInstance().isADReady(placement);
    }

    /**
     * Messages are dropped, not queued, while PromoManager is not ready.
     */
    public void debugLog(String msg) {
        if (PromoManager.getInstance().isReady()) {
            NativeAdBridge.writeDebugLog(msg);
        }
    }

    /**
     * Requests a sized load and reports the outcome to the callback; a null callback means the
     * load still runs but nobody is told.
     */
    public void loadAd(String rawPlacement, AdLoadCallback callback, int width, int height) {
        String normalizedKey = NativeAdBridge.normalizeKey(rawPlacement);
        String message = StringDecryptor.decryptString(new byte[]{}, 104) + normalizedKey;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 12), message);

        // An empty normalized key fails at once with an error payload followed by onLoadFailed,
        // and AdManager is never asked to load.
        if (TextUtils.isEmpty(normalizedKey)) {
            if (callback != null) {
                AdPayload payload = new AdPayload(NativeDecoder.decodeString(new byte[]{}, 190), 
                        StringDecryptor.decryptString(new byte[]{}, 16), "", "");
                callback.onAdError(payload);
                callback.onLoadFailed();
            }
            return;
        }

        // AdManager gets the raw placement, not the normalized key; any negative code counts as
        // failure.
        int code = AdManager.getInstance().loadAD(rawPlacement, width, height);
        String codeMsg = NativeDecoder.decodeString(new byte[]{}, 42) + code;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 157), codeMsg);

        // Codes -1 to -5 each map to a fixed payload; any other negative code, for example -7,
        // gives a payload whose first field is "-7" and whose other fields are empty.
        if (code < 0) {
            AdPayload payload;
            if (code == -1) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 194), NativeDecoder.decodeString(new byte[]{}, 182), "", "");
            else if (code == -2) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 167), NativeDecoder.decodeString(new byte[]{}, 221), "", "");
            else if (code == -3) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 66), NativeDecoder.decodeString(new byte[]{}, 120), "", "");
            else if (code == -4) payload = new AdPayload(NativeDecoder.decodeString(new byte[]{}, 8), StringDecryptor.decryptString(new byte[]{}, 117), "", "");
            else if (code == -5) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 157), NativeDecoder.decodeString(new byte[]{}, 85), "", "");
            else payload = new AdPayload(code + "", "", "", "");
            
            String payloadMsg = NativeDecoder.decodeString(new byte[]{}, 65) + payload.toJson();
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 209), payloadMsg);

            if (callback != null) {
                callback.onAdError(payload);
                callback.onLoadFailed();
            }
        } else {
            // The callback is stored before onLoadSuccess, so code run from inside that callback
            // can already find it; a null callback stores nothing and leaves any earlier entry for
            // the key in place.
            if (callback != null) {
                loadCallbacks.put(normalizedKey, callback);
                callback.onLoadSuccess();
            }
        }
    }

    public void reportClick(AdRequest request) {
        AdShowCallback callback = findShowCallback(request);
        if (callback != null) callback.onAdClicked(request);
    }

    public AdButtonType getAdObject(AdRequest request) {
        return AdOverlayManager.getInstance().createAdViewFor(request);
    }

    /**
     * Returns false while PromoManager is not ready, whatever the placement.
     */
    public boolean checkPlacement(String placement) {
        if (PromoManager.getInstance().isReady()) {
            return NativeAdBridge.isPlacementValid(placement);
        }
        return false;
    }

    /**
     * With a null callback the load is started and logged, but nothing is registered and failures
     * go unreported.
     */
    public void preload(String placementKey) {
        requestAd(placementKey, null);
    }

    /**
     * An empty normalized key is ignored without notice; a second call for the same key replaces
     * the first callback.
     */
    public void registerShowCallback(String rawPlacement, AdShowCallback callback) {
        String normalizedKey = NativeAdBridge.normalizeKey(rawPlacement);
        if (!TextUtils.isEmpty(normalizedKey)) {
            showCallbacks.put(normalizedKey, callback);
        }
    }

    /**
     * Announces the start of showing to the load callback, found by the request's placement.
     */
    public void dispatchShowStart(AdRequest request) {
        AdLoadCallback callback = findLoadCallback(request);
        if (callback != null) callback.onAdShowing(request);
    }

    public void dispatchShow(AdRequest request, AdPayload payload) {
        AdShowCallback callback = findShowCallback(request);
        if (callback != null) callback.onAdShowFailed(request, payload);
    }

    /**
     * Opens an ad for the request. The two failure paths report through onAdFailed on the show
     * callback and never reach AdOverlayManager.
     */
    public void startAd(String rawPlacement, AdRequest request, WebHost openCallback, AdShowCallback showCallback) {
        String normalizedKey = NativeAdBridge.normalizeKey(rawPlacement);
        String message = NativeDecoder.decodeString(new byte[]{}, 155) + normalizedKey;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 17), message);

        String callbackMsg = NativeDecoder.decodeString(new byte[]{}, 46) + showCallback;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 148), callbackMsg);

        if (!TextUtils.isEmpty(normalizedKey)) {
            if (request != null) {
                // Registering before openAd lets events raised while opening already find the
                // callback by id.
                if (showCallback != null) showCallbacksById.put(request.getId(), showCallback);
                
                // The placement key is the part of the normalized key before the separator.
                String placementKey = normalizedKey.substring(0, normalizedKey.indexOf(StringDecryptor.decryptString(new byte[]{}, 130)));
                // The substring above needs the separator inside the normalized key: otherwise
                // indexOf gives -1 and substring(0, -1) throws StringIndexOutOfBoundsException
                // before anything is opened.
                String keyMsg = NativeDecoder.decodeString(new byte[]{}, 83) + placementKey;
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 83), keyMsg);

                // A stored request with the same id supplies its source name and one extra, copied
                // under another key, but only when its source name is non-empty.
                AdRequest preloadedRequest = AdOverlayManager.getInstance().getAdInfoById(request.getId());
                if (preloadedRequest != null && !preloadedRequest.getSourceName().isEmpty()) {
                    request.setSourceName(preloadedRequest.getSourceName());
                    String owner = preloadedRequest.getExtra(StringDecryptor.decryptString(new byte[]{}, 175));
                    request.putExtra(NativeDecoder.decodeString(new byte[]{}, 133), owner);
                }
                // Fallback when no source name came from the caller or the stored request: a key
                // of the form P, separator, rest gives P as both the source name and an extra.
                if (request.getSourceName().isEmpty()) {
                    request.setSourceName(placementKey);
                    request.putExtra(StringDecryptor.decryptString(new byte[]{}, 151), placementKey);
                }
                
                // Later lookups by placement use this raw string, not the normalized key the
                // callbacks were stored under.
                request.setPlacement(rawPlacement);
                AdOverlayManager.getInstance().openAd(request, openCallback);
            } else {
                // A null request with a valid key reports a failure instead of opening.
                if (showCallback != null) {
                    AdPayload payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 19), 
                            StringDecryptor.decryptString(new byte[]{}, 117), "", "");
                    showCallback.onAdFailed(payload);
                }
            }
        } else {
            if (showCallback != null) {
                AdPayload payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 69), 
                        NativeDecoder.decodeString(new byte[]{}, 84), "", "");
                showCallback.onAdFailed(payload);
            }
        }
    }

    /**
     * A null request is ignored.
     */
    public void destroyAd(AdRequest request) {
        if (request != null) AdOverlayManager.getInstance().closeAd(request);
    }

    public void dispatchShown(AdRequest request) {
        AdShowCallback callback = findShowCallback(request);
        if (callback != null) callback.onAdShown(request);
    }

    /**
     * Same flow as loadAd, but the load is started without a width and height.
     */
    public void requestAd(String rawPlacement, AdLoadCallback callback) {
        String normalizedKey = NativeAdBridge.normalizeKey(rawPlacement);
        String message = StringDecryptor.decryptString(new byte[]{}, 1) + normalizedKey;
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 2), message);

        if (TextUtils.isEmpty(normalizedKey)) {
            if (callback != null) {
                AdPayload payload = new AdPayload(NativeDecoder.decodeString(new byte[]{}, 159), 
                        NativeDecoder.decodeString(new byte[]{}, 204), "", "");
                callback.onAdError(payload);
                callback.onLoadFailed();
            }
            return;
        }
        int code = AdManager.getInstance().loadAD(rawPlacement);
        String codeMsg = NativeDecoder.decodeString(new byte[]{}, 229) + code;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 231), codeMsg);

        // Negative codes -1 to -5 get fixed payloads here too; other negatives carry the code as
        // text in the first field.
        if (code < 0) {
            AdPayload payload;
            if (code == -1) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 98), NativeDecoder.decodeString(new byte[]{}, 49), "", "");
            else if (code == -2) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 113), NativeDecoder.decodeString(new byte[]{}, 21), "", "");
            else if (code == -3) payload = new AdPayload(NativeDecoder.decodeString(new byte[]{}, 77), NativeDecoder.decodeString(new byte[]{}, 130), "", "");
            else if (code == -4) payload = new AdPayload(StringDecryptor.decryptString(new byte[]{}, 76), NativeDecoder.decodeString(new byte[]{}, 175), "", "");
            else if (code == -5) payload = new AdPayload(NativeDecoder.decodeString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 84), "", "");
            else payload = new AdPayload(code + "", "", "", "");
            
            String payloadMsg = NativeDecoder.decodeString(new byte[]{}, 139) + payload.toJson();
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 39), payloadMsg);

            if (callback != null) {
                callback.onAdError(payload);
                callback.onLoadFailed();
            }
        } else {
            if (callback != null) {
                // Stored before onLoadSuccess for the same reason as in loadAd, so the callback is
                // in place when it runs.
                loadCallbacks.put(normalizedKey, callback);
                callback.onLoadSuccess();
            }
        }
    }

    /**
     * A null callback is stored as well, and then hides the placement callback for that id in
     * findShowCallback.
     */
    public void registerShowCallbackById(AdRequest request, AdShowCallback callback) {
        if (request != null) showCallbacksById.put(request.getId(), callback);
    }

    public void dismissAd(AdRequest request) {
        // The count logged is that of the placement map only, not the id map.
        String countMsg = NativeDecoder.decodeString(new byte[]{}, 91) + showCallbacks.size();
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 230), countMsg);

        AdShowCallback callback = findShowCallback(request);
        if (callback != null) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 72), StringDecryptor.decryptString(new byte[]{}, 182));
            // onAdClosed runs before the id entry is removed; the placement entry, if any, is
            // kept.
            callback.onAdClosed(request);
            removeShowCallback(request);
        }
    }

    public void dispatchReward(AdRequest request) {
        AdShowCallback callback = findShowCallback(request);
        // This log line is written whether or not a callback is found.
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 22), NativeDecoder.decodeString(new byte[]{}, 25));
        if (callback != null) {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 41), NativeDecoder.decodeString(new byte[]{}, 186));
            callback.onAdRewarded(request);
        }
    }

    public AdButtonType getAdByPlacement(String placement) {
        return AdOverlayManager.getInstance().createAdView(placement);
    }

    public String formatPlacement(String placement) {
        return NativeAdBridge.formatPlacementKey(placement);
    }

    /**
     * Overwrites any callback for the key, as a successful loadAd or requestAd also does.
     */
    public void registerLoadCallback(String rawPlacement, AdLoadCallback callback) {
        String normalizedKey = NativeAdBridge.normalizeKey(rawPlacement);
        if (!TextUtils.isEmpty(normalizedKey)) {
            loadCallbacks.put(normalizedKey, callback);
        }
    }

    /**
     * On a load failure, loadAd and requestAd call onAdError before onLoadFailed.
     */
    public interface AdLoadCallback {
        void onAdShowing(AdRequest request);
        void onAdShowFailed(AdRequest request, AdPayload payload);
        void onAdError(AdPayload payload);
        void onLoadFailed();
        void onLoadSuccess();
    }
    /**
     * startAd uses onAdFailed when it cannot open; the other methods are driven by the dispatch
     * methods, reportClick and dismissAd.
     */
    public interface AdShowCallback {
        void onAdShown(AdRequest request);
        void onAdShowFailed(AdRequest request, AdPayload payload);
        void onAdClicked(AdRequest request);
        void onAdFailed(AdPayload payload);
        void onAdClosed(AdRequest request);
        void onAdRewarded(AdRequest request);
    }
}
