/*
 * Loads, caches and shows full-screen splash ads through TTAdSdk for the overlay's AdRequest
 * objects. loadSplashAd builds an ad slot, optionally adding primeRit and load-sequence settings
 * from the request's JSON config. When the ad renders, it is cached in loadedAds under the request
 * key and the request is told it succeeded, or, for bidding requests, the outcome waits for the
 * win or loss result. showCachedAd later takes the cached ad and renderSplash inflates a layout
 * into the host, records it in containerViews and binds the ad's show, close and click callbacks.
 * removeSplash, run on the main handler, detaches that layout and releases the request, while
 * discardAd drops an unused cached ad.
 */
package app.ads.express;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.adapter.headline.HeadlineAdapter;
import com.rkwh.ztztzs.R;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.AppComponent;
import ad.overlay.container.WebHost;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose public fields are shared by the load, show and remove paths; both SparseArrays
 * are keyed by AdRequest.getKey().
 */
public class SplashAdManager extends PluginPlaceholder {
    private static final String TAG = HeadlineAdapter.TAG;
    public static SplashAdManager instance = null;

    /**
     * Creates the shared instance lazily; the constructor also assigns instance, so a manager
     * built directly becomes the one returned here.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }

        return instance;
    }

    /**
     * Request whose splash was rendered last. The SDK listener reads it when a callback fires, not
     * when the listener was bound, and renderSplash releases the previous one before replacing it.
     */
    public AdRequest currentRequest = null;

    public FrameLayout splashContainer = null;

    public RelativeLayout splashRoot = null;

    /**
     * Set true when a splash is rendered and false again in removeSplash.
     */
    public boolean isLoading = false;

    /**
     * Scene sent with events that arrive when there is no current request; starts empty.
     */
    public String sceneKey = "";

    /**
     * True from the SDK's show callback until the next removeSplash or renderSplash; removeSplash
     * calls onClosed only while it is true.
     */
    public boolean splashShown = false;

    /**
     * When false, a splash that is shown is removed 6 seconds after it appears. The default of
     * true leaves closing to the ad's own close callback.
     */
    public boolean autoCloseEnabled = true;

    /**
     * primeRit is taken from the first request whose config has type 1 and is kept after that.
     * retryCount counts the bidding requests that skipped the primeRit settings.
     */
    public String primeRit;
    public int retryCount;

    /**
     * Inflated splash layouts keyed by request, filled by renderSplash and emptied by
     * removeSplash.
     */
    public SparseArray<ViewGroup> containerViews = new SparseArray<ViewGroup>();
    //当前预加载的广告
    public SparseArray<CSJSplashAd> loadedAds = new SparseArray<CSJSplashAd>();
    public SplashAdManager() {
        new SparseArray<>();
        instance = this;
    }

    /**
     * Starts an asynchronous preload sized to the full screen in pixels, with a timeout of 5000 ms
     * passed as the last argument. Results come back only through the listener callbacks below.
     */
    public void loadSplashAd(final AdRequest request){
        IntPair intPair = DeviceInfo.getScreenSize(AppComponent.getInstance().getActivity());
        int width = intPair.getFirst();
        int height = intPair.getSecond();

        int heightDp = ScreenUtils.pxToDp(AppComponent.getInstance().getActivity(), height);
        int widthDp = ScreenUtils.pxToDp(AppComponent.getInstance().getActivity(), width);

        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setUseSurfaceView(false)
                .setMuted(true) //静音
                .setSplashShakeButton(true)//摇一摇
                .build();
        //创建广告位
        AdSlot.Builder builder = new AdSlot.Builder();
        builder
                .setCodeId(request.getCodeId())
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .setSupportDeepLink(true);

        // Optional JSON config. With no value, the slot is built without any primeRit or load
        // sequence.
        String configValue = request.getConfigValue(NativeDecoder.decodeString(new byte[]{}, 255));
        if (!TextUtils.isEmpty(configValue)) {
            try {
                JSONObject target = new JSONObject(configValue);
                // A missing type throws a JSONException that the outer catch handles, so the
                // primeRit settings are skipped. A missing retry count only leaves retries at 0,
                // which applies the settings every time.
                int platType = target.getInt(NativeDecoder.decodeString(new byte[]{}, 184));
                int retries = 0;
                try {
                    retries = target.getInt(NativeDecoder.decodeString(new byte[]{}, 228));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //如果调用类型为1，则需要叠加重试
                if (platType == 1) {
                    if (primeRit == null) {
                        primeRit = request.getCodeId();
                    }

                    // Example with retries = 3 on bidding requests: the first call checks 1 >= 3
                    // and sets retryCount to 1, and the second checks 2 >= 3 and sets it to 2. The
                    // third checks 3 >= 3, applies primeRit and the load sequence, and resets the
                    // count to 0. Non-bidding requests always apply them.
                    if (retries == 0 || !request.isBidding() || retryCount + 1 >= retries) {
                        if (request.isBidding()) {
                            Logger2.logInfo(TAG, request.toString() + StringDecryptor.decryptString(new byte[]{}, 238) + retries);
                        }
                        builder.setPrimeRit(primeRit);
                        // 当前是第几次广告请求
                        String adloadSeq = request.getConfigValue(NativeDecoder.decodeString(new byte[]{}, 164));
                        // The load-sequence string from the request config is parsed as an int.
                        builder.setAdloadSeq(Integer.valueOf(adloadSeq));

                        Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 163) + primeRit + StringDecryptor.decryptString(new byte[]{}, 173) + request.getConfigValue(StringDecryptor.decryptString(new byte[]{}, 76)));
                        //重置
                        retryCount = 0;
                    } else {
                        ++retryCount;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = builder.build();

        // A new native loader is created for each call, using the application context.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication());
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 253) + csjAdError.getCode() + StringDecryptor.decryptString(new byte[]{}, 233) + csjAdError.getMsg());
                // Load failures fail the request with the SDK's error code and message.
                request.reportError(String.valueOf(csjAdError.getCode()), csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger2.logDebug(TAG, StringDecryptor.decryptString(new byte[]{}, 220) + request.getKey());

                if (csjSplashAd == null) {
                    Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 125));
                    request.reportError(StringDecryptor.decryptString(new byte[]{}, 125), StringDecryptor.decryptString(new byte[]{}, 194));

                    return;
                }

                // Cached under the request key before onLoaded, so that showCachedAd, discardAd
                // and the win/lose handlers can find the ad.
                getLoadedAds().put(request.getKey(), csjSplashAd);

                // Copies one media-extra value into the request extras only when it is a non-empty
                // string.
                if (csjSplashAd != null
                        && csjSplashAd.getMediaExtraInfo() != null
                        && !TextUtils.isEmpty((String) csjSplashAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 204)))) {

                    request.putExtra(StringDecryptor.decryptString(new byte[]{}, 139), (String) csjSplashAd.getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 224)));
                }

                request.onLoaded();


                // The tracked price comes from the ad's media extra info for bidding requests and
                // from the request's own price otherwise.
                Inspent.tjEvent(request, String.valueOf(request.isBidding() ? csjSplashAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 14)) : request.getPrice()));

                if(request.isBidding()){
                    if(csjSplashAd == null){
                        request.reportError("", NativeDecoder.decodeString(new byte[]{}, 156));
                        return;
                    }

                    // For bidding, success waits for the auction result. A win calls onSuccess,
                    // while a loss reports the converted loss price to the SDK and drops the
                    // cached ad.
                    request.setAgentListener(new AdRequest.AdAgentListener() {
                        @Override
                        public void onWin() {
                            request.onSuccess();
                            Logger2.logDebug(TAG, StringDecryptor.decryptString(new byte[]{}, 71) + request.getKey());
                        }

                        @Override
                        public void onFail() {
                            if (getLoadedAds().get(request.getKey()) != null) {
                                CSJSplashAd csjFeedAd = getLoadedAds().get(request.getKey());
                                csjFeedAd.loss((double) AdConfigLoader.toLossPrice((Integer) getLoadedAds().get(request.getKey()).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 206))), StringDecryptor.decryptString(new byte[]{}, 95), null);
                            }
                            getLoadedAds().remove(request.getKey());
                        }
                    });
                    // The eCPM is read from media extra info only when a marker entry is present;
                    // otherwise the request is failed with an empty code.
                    Object isExpressAd = csjSplashAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 192));
                    if (isExpressAd != null) {
                        request.setEcpm((Integer) csjSplashAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 239)));
                    } else {
                        request.reportError("", StringDecryptor.decryptString(new byte[]{}, 251));
                    }
                }
                else{
                    // Non-bidding requests succeed as soon as the ad renders.
                    request.onSuccess();
                    Logger2.logDebug(TAG, NativeDecoder.decodeString(new byte[]{}, 77) + request.getKey());
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError2) {
                request.reportError("", StringDecryptor.decryptString(new byte[]{}, 99));
            }

            // Loading alone is ignored; all handling waits until the ad has rendered.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }
        }, 5000);

    }


    /**
     * release runs at once. The view removal, which releases the same request again, runs later on
     * the main handler.
     */
    public void releaseRequest(AdRequest request) {
        getInstance().removeSplash(request);
        request.release();
    }
    public void removeSplash(final AdRequest request) {
        // Posted to the main handler because it detaches views.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removes the layout registered for this request, if any, from its parent and from
                // containerViews.
                ViewGroup viewGroup = containerViews.get(request.getKey());
                Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 59) + (viewGroup == null));
                if (viewGroup != null) {
                    ViewGroup parent = (ViewGroup) viewGroup.getParent();
                    if (parent != null) {
                        parent.removeView(viewGroup);
                    }
                    containerViews.remove(request.getKey());
                }
                isLoading = false;
                if (request != null) {

                    // onClosed fires only if the splash had been shown; splashShown is then
                    // cleared for the next splash.
                    if (isSplashShown()) {
                        request.onClosed();
                    }

                    request.release();
                }

                setSplashShown(false);
            }
        });

    }


    /**
     * Shows the ad cached for this request. A missing host or activity fails the request, while a
     * missing cached ad does nothing.
     */
    public void showCachedAd(final AdRequest request, final WebHost webHost) {
        if (webHost == null || webHost.getActivity() == null) {
            Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 165));
            request.reportFail("", StringDecryptor.decryptString(new byte[]{}, 179));
            return;
        }

        CSJSplashAd csjSplashAd = loadedAds.get(request.getKey());
        // A bidding win is reported to the SDK with the converted win price before rendering.
        if (request.isBidding() && csjSplashAd != null) {
            csjSplashAd.win((double) AdConfigLoader.toWinPrice((Integer) csjSplashAd.getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 253))));
        }
        if (csjSplashAd != null) {
            getInstance().renderSplash(webHost, csjSplashAd, request);
            // Removed after rendering, so the same cached ad cannot be shown twice.
            loadedAds.remove(request.getKey());
        }
    }
    public SparseArray<ViewGroup> getContainerViews() {
        return containerViews;
    }

    public SparseArray<CSJSplashAd> getLoadedAds() {
        return loadedAds;
    }



    /**
     * Only one splash is kept. An existing layout is detached and the previous current request
     * released before this request takes its place.
     */
    public void renderSplash(WebHost host, CSJSplashAd csjSplashAd, AdRequest request) {

        if (this.splashRoot != null) {
            ViewGroup parent = (ViewGroup) this.splashRoot.getParent();
            if (parent != null) {
                parent.removeView(this.splashRoot);
            }
            this.splashRoot = null;

            //优先清理已经在展示的广告
            if (currentRequest != null) {
                currentRequest.release();
            }
        }

        this.isLoading = true;
        Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 117));
        currentRequest = request;
        // Reset here; it becomes true only in the SDK's show callback.
        this.splashShown = false;

        // Inflated with the application context and no parent; host.attachView places it.
        this.splashRoot = (RelativeLayout) View.inflate(AdOverlayManager.getInstance().getApplication(), R.layout.splash_ad_layout, null);

        host.attachView(this.splashRoot, StringDecryptor.decryptString(new byte[]{}, 212));
        this.splashContainer = (FrameLayout) this.splashRoot.findViewById(R.id.splash_ad_container);

        this.splashRoot.setVisibility(View.VISIBLE);
        this.splashContainer.setVisibility(View.VISIBLE);

        // Registered under the request key so that removeSplash can find and detach it.
        containerViews.put(currentRequest.getKey(), this.splashRoot);

        // Must follow the assignment of splashRoot and splashContainer. bindSplashListener returns
        // early when splashRoot is null and adds the ad view into splashContainer.
        bindSplashListener(csjSplashAd);
    }
    /**
     * Drops an ad that will not be shown. For bidding requests, the SDK is first told of the loss
     * with the converted loss price, and the entry is removed in every case.
     */
    public void discardAd(AdRequest request) {

        if (request.isBidding() && loadedAds.get(request.getKey()) != null) {
            loadedAds.get(request.getKey()).loss((double) AdConfigLoader.toLossPrice((Integer) loadedAds.get(request.getKey()).getMediaExtraInfo().get(StringDecryptor.decryptString(new byte[]{}, 69))), StringDecryptor.decryptString(new byte[]{}, 132), null);
        }
        loadedAds.remove(request.getKey());

    }
    /**
     * Puts the SDK's splash view into the container, replacing any previous child, and routes the
     * ad's show, close and click events to whichever request is current when each event arrives.
     */
    public final void bindSplashListener(CSJSplashAd csjSplashAd) {

        if (csjSplashAd == null || this.splashRoot == null) {
            Logger2.logInfo(TAG, NativeDecoder.decodeString(new byte[]{}, 135) + (csjSplashAd == null) + (this.splashRoot == null));

            return;
        }

        View splashView = csjSplashAd.getSplashView();
        //自定义开屏容器
        this.splashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        this.splashContainer.addView(splashView);

        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 255));
                //splash广告显示
                setSplashShown(true);
                if (getCurrentRequest() != null) {
                    getCurrentRequest().onShown();
                    Inspent.tjShowEvent(getCurrentRequest());
                    // Six seconds after the show, the splash is removed only if it is still shown
                    // and auto-close is off.
                    MainHandler.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            if (isSplashShown() && !isAutoCloseEnabled()) {
                                Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 95));
                                removeSplash(getCurrentRequest());
                            }
                        }
                    }, 6000L);
                } else {
                    // Without a current request, the show is reported under sceneKey instead.
                    AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 32), AdRequest.AdTag.loadSession, getSceneKey());
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                //splash广告关闭
                Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 208));
                // notifyClose comes first. The following removeSplash also calls onClosed if the
                // splash had been shown, then releases the request.
                if (getCurrentRequest() != null) {
                    getCurrentRequest().notifyClose();
                    removeSplash(getCurrentRequest());
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                //splash广告开始被点击
                Logger2.logInfo(TAG, StringDecryptor.decryptString(new byte[]{}, 2));
                if (getCurrentRequest() != null) {
                    getCurrentRequest().onClick();
                } else {
                    // Without a current request, the click is reported as an ad event under
                    // sceneKey.
                    AdRequest.reportEvent(NativeDecoder.decodeString(new byte[]{}, 136), AdRequest.AdTag.AdEvent, getSceneKey());

                }

            }
        });

    }

    private AdRequest getCurrentRequest() {
        return currentRequest;
    }

    public boolean isSplashShown() {
        return splashShown;
    }

    public boolean isAutoCloseEnabled() {
        return autoCloseEnabled;
    }

    /**
     * Returns the value just stored.
     */
    private boolean setSplashShown(boolean b) {
        this.splashShown = b;
        return splashShown;
    }


    public String getSceneKey() {
        return sceneKey;
    }
}
