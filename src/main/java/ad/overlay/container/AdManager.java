package ad.overlay.container;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.asset.base.SingletonBase;
import app.asset.cache.Logger2;
import app.promo.host.PromoManager;
import com.Oo.o.Oo.NativeDecoder;
import com.miterel.splash.NativeAdBridge;

/**
 * The ad hub's front: starts the overlay hub, takes the app's load, show and close requests (each a
 * request command, see {@link AdRequest}), answers whether a place has a ready ad, settles the bids, and
 * tells its listeners each step of each request.
 */
public final class AdManager extends SingletonBase {
    public static final String TAG = "AdManager";
    /** loadAD's answers: the hub is not started, the command is unreadable, no adapter serves it. */
    public static final int CODE_NOT_STARTED = -1;
    public static final int CODE_BAD_COMMAND = -2;
    public static final int CODE_NO_SOURCE = -3;

    /** Told of each step of each request. */
    public interface AdParamCallback {
        /** A step ({@link AdRequest}.EVENT_*). */
        void onStatusChanged(AdRequest request, int status);

        void onAdClicked(AdRequest request);

        /** A native ad's data is ready. */
        void onNativeLoaded(AdRequest request);

        /** The load result, and the close. */
        default void onResponse(AdRequest request, EventKind kind, AdPayload payload) {
        }
    }

    private final List<AdParamCallback> callbacks = new CopyOnWriteArrayList<AdParamCallback>();
    private AdParamCallback paramCallback;
    private final List<WebAdSlot> renders = new ArrayList<WebAdSlot>();
    private boolean started;
    private int coldSplashResult = -1;

    public static AdManager getInstance() {
        return (AdManager) SingletonBase.getInstance(AdManager.class);
    }

    /** Starts the hub once; when the ad module has not told it of the application yet, it does so first. */
    @Override
    public void init() {
        AdOverlayManager overlayManager = AdOverlayManager.getInstance();
        Application application = PromoManager.getInstance().getApplication();
        if (started || (overlayManager.getApplication() == null && application == null)) {
            return;
        }
        started = true;
        if (overlayManager.getApplication() == null) {
            overlayManager.applicationAttachBaseContext(application, application.getBaseContext());
            overlayManager.applicationOnCreate(application);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setADParamCallback(AdParamCallback callback) {
        this.paramCallback = callback;
    }

    public void addADParamCallback(AdParamCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeADParamCallback(AdParamCallback callback) {
        callbacks.remove(callback);
    }

    private List<AdParamCallback> listeners() {
        List<AdParamCallback> list = new ArrayList<AdParamCallback>();
        if (paramCallback != null) {
            list.add(paramCallback);
        }
        list.addAll(callbacks);
        return list;
    }

    /** Loads the ad of a request command; answers its request id, or a CODE_* below 0. */
    public int loadAD(String command) {
        return loadAD(command, 0, 0);
    }

    public int loadAD(String command, int width, int height) {
        if (!started) {
            return CODE_NOT_STARTED;
        }
        AdRequest request = new AdRequest();
        if (!request.parse(command)) {
            return CODE_BAD_COMMAND;
        }
        if (TextUtils.isEmpty(request.getPlacement())) {
            // the request answers to the key it was loaded by: AdProxy keeps the load's callback under it and finds it by the placement
            request.setPlacement(NativeAdBridge.normalizeKey(command));
        }
        AdOverlayManager overlayManager = AdOverlayManager.getInstance();
        if (overlayManager.getAdSourceByName(request.getSourceName()) == null) {
            return CODE_NO_SOURCE;
        }
        if (width > 0 && height > 0) {
            // the width under the key the CSJ express loader reads it by (ExpressAdLoader.loadExpressAd)
            request.putExtra(NativeDecoder.decodeString(new byte[]{}, 49), String.valueOf(width));
            request.putExtra("height", String.valueOf(height));
        }
        overlayManager.preloadAd(request.getRawJson());
        return request.getId();
    }

    /** The ready request of a place (its placement, the key of the command it was loaded by, else its command), or null. */
    public AdRequest getReadyParam(String placement) {
        if (TextUtils.isEmpty(placement)) {
            return null;
        }
        String key = NativeAdBridge.normalizeKey(placement);
        for (AdRequest request : AdOverlayManager.getInstance().getAdInfos().values()) {
            if (request.isReady() && (placement.equals(request.getPlacement()) || key.equals(request.getPlacement()) || placement.equals(request.getRawJson()))) {
                return request;
            }
        }
        return null;
    }

    public boolean isADReady(String placement) {
        return getReadyParam(placement) != null;
    }

    public void openAD(String command) {
        AdOverlayManager.getInstance().showAd(command);
    }

    public void addRender(WebAdSlot render) {
        synchronized (renders) {
            if (!renders.contains(render)) {
                renders.add(render);
            }
        }
    }

    public void removeRender(WebAdSlot render) {
        synchronized (renders) {
            renders.remove(render);
        }
    }

    /** A web slot's ad is done with: the hub closes it. */
    public void closeAD(WebAdSlot render) {
        AdRequest request = render.getAdData();
        if (request != null) {
            AdOverlayManager.getInstance().closeAd(request);
        }
    }

    /** The host's answer to the cold-start splash (0: shown). */
    public void coldSplashOpenResult(int result, int splashAdPos) {
        coldSplashResult = result;
        Logger2.logInfo(TAG, "cold splash " + splashAdPos + ": " + result);
    }

    public int getColdSplashResult() {
        return coldSplashResult;
    }

    /** The host's load result of a request (0: loaded). */
    public void onLoadEnd(int code, String param, AdRequest request) {
        if (request == null) {
            return;
        }
        request.setResultCode(code);
        if (code == 0) {
            request.onSuccess();
        } else {
            request.onLoadFailed(String.valueOf(code), param);
        }
    }

    /**
     * Settles a bid: with no other bid on the hub, a price at or above the request's floor wins. A win
     * makes the ad ready; a loss fails its load.
     */
    void onBid(AdRequest request) {
        boolean win = request.getPrice() >= request.getIntExtra(AdRequest.KEY_FLOOR);
        request.answerBid(win);
    }

    void dispatchStatus(AdRequest request, int status) {
        for (AdParamCallback callback : listeners()) {
            callback.onStatusChanged(request, status);
        }
        AdProxy proxy = AdProxy.instance();
        if (status == AdRequest.EVENT_SHOW) {
            proxy.dispatchShowStart(request);
            proxy.dispatchShown(request);
        } else if (status == AdRequest.EVENT_REWARD) {
            proxy.dispatchReward(request);
        } else if (status == AdRequest.EVENT_CLOSE) {
            proxy.dismissAd(request);
        } else if (status == AdRequest.EVENT_ERROR) {
            proxy.showAd(request, request.getPayload());
            proxy.dispatchShow(request, request.getPayload());
        }
    }

    void dispatchClick(AdRequest request) {
        for (AdParamCallback callback : listeners()) {
            callback.onStatusChanged(request, AdRequest.EVENT_CLICK);
            callback.onAdClicked(request);
        }
        AdProxy.instance().reportClick(request);
    }

    void dispatchNativeLoaded(AdRequest request) {
        for (AdParamCallback callback : listeners()) {
            callback.onNativeLoaded(request);
        }
    }

    void dispatchResponse(AdRequest request, EventKind kind, AdPayload payload) {
        for (AdParamCallback callback : listeners()) {
            callback.onResponse(request, kind, payload);
        }
        if (kind == EventKind.SUCCESS) {
            bindRenders(request);
        } else if (kind == EventKind.FAIL && !TextUtils.isEmpty(request.getPlacement())) {
            AdProxy.instance().finishLoad(request.getPlacement());
        }
    }

    /** Hands a ready request to the web slots whose load it answers (the id that their command's load gave). */
    private void bindRenders(AdRequest request) {
        List<WebAdSlot> waiting = new ArrayList<WebAdSlot>();
        synchronized (renders) {
            for (WebAdSlot render : renders) {
                if (render.getAdData() == null && render.getLoadResult() == request.getId()) {
                    waiting.add(render);
                }
            }
        }
        for (WebAdSlot render : waiting) {
            render.handleAdData(request);
        }
    }
}
