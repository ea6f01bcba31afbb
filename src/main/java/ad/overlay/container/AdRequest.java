package ad.overlay.container;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import com.Oo.o.Oo.NativeDecoder;

/**
 * One ad request of the hub: the parameters that the request command carries (a JSON object of strings),
 * the request's progress through load, bidding, show and close, and the report of each step to the
 * listeners of {@link AdManager}. The network agents tell it what happened; it keeps the state and passes
 * each step on once.
 */
public class AdRequest {
    /** States of a request, in the order that it goes through them. */
    public static final int STATE_NEW = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_OPENING = 5;
    public static final int STATE_SHOWING = 6;
    public static final int STATE_SHOWN = 7;
    public static final int STATE_CLOSED = 8;
    public static final int STATE_EXPIRED = 9;
    public static final int STATE_RELEASED = 10;
    /** A slot status at or above this one may not be shown (see {@link #getStatus()}). */
    public static final int STATE_LIMIT = 2;

    /** The ad networks a request's type names (their values are in no file: distinct numbers in MenuItemHelper.typeName's order). */
    public static final int TYPE_FACEBOOK = 1;
    public static final int TYPE_ADMOB = 2;
    public static final int TYPE_APPLOVIN = 3;
    public static final int TYPE_UNITY = 4;
    public static final int TYPE_IRONSOURCE = 5;
    public static final int TYPE_PANGLE = 6;
    public static final int TYPE_MINTEGRAL = 7;
    public static final int TYPE_VUNGLE = 8;

    /** Steps told to {@link AdManager.AdParamCallback#onStatusChanged}. */
    public static final int EVENT_LOAD = 1;
    public static final int EVENT_SHOW = 2;
    public static final int EVENT_CLICK = 3;
    public static final int EVENT_CLOSE = 4;
    public static final int EVENT_SKIP = 5;
    public static final int EVENT_REWARD = 6;
    public static final int EVENT_ERROR = 7;
    public static final int EVENT_EXIT = 8;

    /** The keys of the request command. */
    public static final String KEY_ID = NativeDecoder.decodeString(new byte[0], 217);
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_POSITION = "position";
    public static final String KEY_LAYOUT = "layout";
    public static final String KEY_POS_ID = "posId";
    public static final String KEY_PLACEMENT = "placement";
    public static final String KEY_ALIGN = "align";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_BIDDING = "bidding";
    public static final String KEY_ECPM = "ecpm";
    public static final String KEY_FLOOR = "floor";
    public static final String KEY_STATUS = "status";

    /** The tags of the per-network event reports ({@link #report}). */
    public enum AdTag {
        LOAD, LOAD_ALT, LOADED, IMAGE_LOADED, SUCCESS, RESULT, FAIL, NO_AD, PRESENT, EXPOSE, SHOW, CLICK, SKIP, FALLBACK, CLOSE,
        PRIMARY, SECONDARY, loadSession, AdEvent
    }

    /** Told whether the request's bid won. */
    public interface AdAgentListener {
        void onWin();

        void onFail();
    }

    /** Told when the ad is closed (the agent then lets the network's ad go). */
    public interface CloseListener {
        void nativeClose();
    }

    /** Told of the load result of a native ad (the hub registers the view that it gives). */
    public interface LoadListener {
        void onFailed(String code, String message);

        void onViewCreated(AdButtonType adButtonType);
    }

    private final HashMap<String, String> params = new HashMap<String, String>();
    private int id = -1;
    private int state = STATE_NEW;
    private int status = 0;
    private int showCount = 0;
    private int loadCount = 0;
    private int price = -1;
    private boolean rewarded = false;
    private boolean shown = false;
    private boolean paused = false;
    private AdPayload payload;
    private AdAgentListener agentListener;
    private CloseListener closeListener;
    private LoadListener loadListener;
    private int resultCode = 0;

    public AdRequest() {
    }

    public AdRequest(HashMap<String, String> map) {
        if (map != null) {
            mergeParams(map);
        }
    }

    /** Reads a request command; false when it is no JSON object or names no id. */
    public boolean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<String, String>();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            mergeParams(map);
        } catch (Exception e) {
            return false;
        }
        return id >= 0;
    }

    public void mergeParams(HashMap<String, String> map) {
        params.putAll(map);
        String value = map.get(KEY_ID);
        if (value != null) {
            try {
                id = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                id = -1;
            }
        }
        String ecpm = map.get(KEY_ECPM);
        if (ecpm != null && price < 0) {
            price = parseInt(ecpm, -1);
        }
    }

    /** Takes the newer command's parameters of the same request. */
    public void update(AdRequest request) {
        if (request != null && request != this) {
            mergeParams(request.getParams());
        }
    }

    /** A native ad's request takes the parameters of the command that shows it. */
    public void linkTo(AdRequest request) {
        update(request);
    }

    private static int parseInt(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /* The request's parameters. */

    public int getId() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public int getRequestKey() {
        return id;
    }

    public int getAdKey() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    /** The ad source (adapter) that serves the request. */
    public String getSourceName() {
        return getExtra(KEY_NAME);
    }

    public String getName() {
        return getSourceName();
    }

    public String setSourceName(String name) {
        params.put(KEY_NAME, name);
        return name;
    }

    public String getType() {
        return getExtra(KEY_TYPE);
    }

    /** The network's numeric kind of the ad (e.g. Baidu's interstitial styles). */
    public int getAdType() {
        return getIntExtra("adType");
    }

    public String getPosition() {
        return getExtra(KEY_POSITION);
    }

    public String getLayoutTag() {
        return getExtra(KEY_LAYOUT);
    }

    /** The network's code of the ad place. */
    public String getPosId() {
        return getExtra(KEY_POS_ID);
    }

    public String getCodeId() {
        return getPosId();
    }

    public String getPlacementId() {
        return getPosId();
    }

    public String getAdPosId() {
        return getPosId();
    }

    /** The app's name of the ad place. */
    public String getPlacement() {
        return getExtra(KEY_PLACEMENT);
    }

    public String getAdName() {
        return getPlacement();
    }

    public void setPlacement(String placement) {
        params.put(KEY_PLACEMENT, placement);
    }

    public int getAlignValue() {
        return getIntExtra(KEY_ALIGN);
    }

    public int getPriority() {
        return getIntExtra(KEY_PRIORITY);
    }

    public int getValue(int key) {
        return getIntExtra(String.valueOf(key));
    }

    public String getStatusText() {
        return getExtra(KEY_STATUS);
    }

    public String getAdStyle() {
        return getExtra("style");
    }

    /** The orientation(s) the ad's material is made for, as the request names them. */
    public String getAdOrientation() {
        return getExtra("orientation");
    }

    /** The kind of the ad's material (picture, video...), as the request names it. */
    public String getAdCategory() {
        return getExtra("category");
    }

    public boolean isExempt() {
        return "1".equals(getExtra("exempt"));
    }

    public boolean hasOverlay() {
        return "1".equals(getExtra("overlay"));
    }

    public boolean useCustomContainer() {
        return "1".equals(getExtra("customContainer"));
    }

    /** The template that a web slot shows the ad in. */
    public String getTemplateId() {
        return getExtra("template");
    }

    public void setTemplateId(String templateId) {
        params.put("template", templateId);
    }

    public String getSlotKey() {
        return getExtra("slotKey");
    }

    public void setSlotKey(String slotKey) {
        params.put("slotKey", slotKey);
    }

    /** The package and name of the app that the ad offers, and whether it downloads one. */
    public String getAppPackage() {
        return getExtra("appPackage");
    }

    public String getAppName() {
        return getExtra("appName");
    }

    public boolean isDownloadAd() {
        return !TextUtils.isEmpty(getAppPackage());
    }

    /** The reward check's user and extra data that the network passes to the app's server. */
    public String getVerifyData() {
        return getExtra("userId");
    }

    public String getVerifyExtra() {
        return getExtra("customData");
    }

    public String getVideoMode() {
        return getExtra("videoMode");
    }

    public boolean isAutoPlay() {
        return !"0".equals(getExtra("autoPlay"));
    }

    public boolean isBidding() {
        return "1".equals(getExtra(KEY_BIDDING)) || "true".equalsIgnoreCase(getExtra(KEY_BIDDING));
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /** The parameters that a report of the request carries (RequestLogger's reward reports); the tag names the report. */
    public HashMap<String, String> paramsFor(AdTag tag) {
        return params;
    }

    public HashMap<String, String> getExtras() {
        return params;
    }

    public String getExtra(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public String getConfigValue(String key) {
        return getExtra(key);
    }

    public int getIntExtra(String key) {
        return parseInt(params.get(key), 0);
    }

    public void putExtra(String key, String value) {
        params.put(key, value);
    }

    public void setExtra(String key, String value) {
        putExtra(key, value);
    }

    public String getRawJson() {
        return new JSONObject(params).toString();
    }

    /* The request's state. */

    public int getState() {
        return state;
    }

    /** The status that a render slot gives the request it binds (0: free). */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The host's load result (0: loaded). */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public boolean isReady() {
        return state == STATE_READY;
    }

    public AdPayload getPayload() {
        return payload;
    }

    public void setPayload(AdPayload payload) {
        this.payload = payload;
    }

    /** The bid or the configured price (-1: none). */
    public int getPrice() {
        return price;
    }

    public int getEcpm() {
        return price;
    }

    public int getFallbackEcpm() {
        return price;
    }

    public void setAgentListener(AdAgentListener listener) {
        this.agentListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /* The steps that the agents tell. */

    public void markLoading() {
        state = STATE_LOADING;
        loadCount++;
    }

    /** The network returned an ad (which, when bidding, still waits for its bid). */
    public void onLoaded() {
        if (state <= STATE_LOADING) {
            state = STATE_LOADED;
            AdManager.getInstance().dispatchStatus(this, EVENT_LOAD);
        }
    }

    public void onLoadSuccess() {
        onLoaded();
    }

    public void markLoaded() {
        onLoaded();
    }

    /** The bid: the hub answers the agent listener with a win or a loss. */
    public void setEcpm(int ecpm) {
        price = ecpm;
        AdManager.getInstance().onBid(this);
    }

    void answerBid(boolean win) {
        AdAgentListener listener = agentListener;
        if (listener != null) {
            if (win) {
                listener.onWin();
            } else {
                listener.onFail();
            }
        }
        if (!win) {
            onLoadFailed("", "bid lost");
        }
    }

    /** The ad is ready to be shown. */
    public void onSuccess() {
        if (state < STATE_READY || state == STATE_FAILED) {
            state = STATE_READY;
            AdManager.getInstance().dispatchResponse(this, EventKind.SUCCESS, null);
        }
    }

    /** A native ad is ready, with its data. */
    public void onSuccess(NativeAdData data) {
        if (loadListener != null) {
            loadListener.onViewCreated(data);
        }
        AdManager.getInstance().dispatchNativeLoaded(this);
        onSuccess();
    }

    public void notifySuccess() {
        onSuccess();
    }

    public void onLoadFailed(String code, String message) {
        state = STATE_FAILED;
        if (loadListener != null) {
            loadListener.onFailed(code, message);
        }
        AdManager.getInstance().dispatchResponse(this, EventKind.FAIL, new AdPayload(code, message, "", ""));
    }

    /** Failed at the step that the request is at: before showing, its load failed; after, its show. */
    public void reportError(String code, String message, String step, String detail) {
        onError(code, message + " " + step + " " + detail);
    }

    public void onError(String code, String message) {
        if (state < STATE_OPENING) {
            onLoadFailed(code, message);
        } else {
            onShowFailed(code, message);
        }
    }

    public void reportFail(String code, String message) {
        onError(code, message);
    }

    public void reportError(String code, String message) {
        onError(code, message);
    }

    public void notifyError(String code, String message) {
        onError(code, message);
    }

    public void onLoadError(String code, String message) {
        onLoadFailed(code, message);
    }

    public void reportLoadError(String code, String message) {
        onLoadFailed(code, message);
    }

    public void notifyFail(String code, String message) {
        onError(code, message);
    }

    public void reportFailure(String code, String message) {
        onError(code, message);
    }

    public void reportLoadFail(String code, String message) {
        onLoadFailed(code, message);
    }

    public void onFailure(String code, String message) {
        onError(code, message);
    }

    public void onFail(String code, String message) {
        onError(code, message);
    }

    public void onLoadFail(String code, String message) {
        onLoadFailed(code, message);
    }

    public void markOpening() {
        state = STATE_OPENING;
    }

    public void markShowing() {
        state = STATE_SHOWING;
    }

    /** The ad's view is in its container. */
    public void markRendered() {
        if (state < STATE_SHOWING) {
            state = STATE_SHOWING;
        }
    }

    /** The ad is on screen (told once a show). */
    public void onShown() {
        if (state != STATE_SHOWN) {
            state = STATE_SHOWN;
            showCount++;
            AdManager.getInstance().dispatchStatus(this, EVENT_SHOW);
        }
    }

    public void markShown() {
        onShown();
    }

    public void onFallback() {
        onShown();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    public void onShowFailed(String code, String message) {
        state = STATE_FAILED;
        payload = new AdPayload(code, message, "", "");
        AdManager.getInstance().dispatchStatus(this, EVENT_ERROR);
    }

    /** The ad shown is a video (FeedAdLoader, by the request's type); kept in the request's parameters. */
    public void markAsVideo() {
        params.put("video", "1");
    }

    public void markSkipped() {
        AdManager.getInstance().dispatchStatus(this, EVENT_SKIP);
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void applyTitle(String title, String extra) {
        params.put("title", title);
        params.put("extra", extra);
    }

    public void onSkip() {
        markSkipped();
    }

    public void onClick() {
        AdManager.getInstance().dispatchClick(this);
    }

    /**
     * The network checked the reward (RewardVideoLoader's verify callback, valid or not): only logged; the
     * reward itself is told at the close that grants it.
     */
    public void notifyRewardVerified() {
        Logger2.logInfo(AdManager.TAG, "reward verified " + id);
    }

    public void onReward() {
        if (!rewarded) {
            rewarded = true;
            AdManager.getInstance().dispatchStatus(this, EVENT_REWARD);
        }
    }

    public void onClosed() {
        if (state != STATE_CLOSED) {
            state = STATE_CLOSED;
            if (closeListener != null) {
                closeListener.nativeClose();
            }
            AdManager.getInstance().dispatchStatus(this, EVENT_CLOSE);
            AdManager.getInstance().dispatchResponse(this, EventKind.CLOSE, null);
        }
    }

    public void notifyClose() {
        onClosed();
    }

    /** The ad's page left the screen after its close (Kuaishou interstitial): the close is told once. */
    public void onDismissed() {
        onClosed();
    }

    /** Asks the hub for a new ad of the same command. */
    public void reloadAd() {
        AdOverlayManager.getInstance().preloadAd(getRawJson());
    }

    public void markFailed(int code) {
        onLoadFailed(String.valueOf(code), "");
    }

    /** The hub drops the request: it may not be shown again. */
    public void discard() {
        if (state != STATE_CLOSED) {
            state = STATE_EXPIRED;
        }
    }

    /** The agent lets the request go; one let go while on screen was closed. */
    public void release() {
        if (state == STATE_SHOWING || state == STATE_SHOWN) {
            onClosed();
        }
        state = STATE_RELEASED;
        agentListener = null;
        closeListener = null;
        loadListener = null;
    }

    public void onComplete() {
        release();
    }

    /* Per-network event reports that have no request at hand. */

    /** Logs a step that a network told of an ad place while no request was at hand. */
    public static void report(String event, AdTag tag, String posId) {
        Logger2.logInfo(event, tag + " " + posId);
    }

    /** Logs a step of the request that a template tells (SplashAdView's hidden close button). */
    public void reportEvent(String event, String detail) {
        Logger2.logInfo(event, detail + " " + getPosId());
    }

    public static void reportEvent(String event, AdTag tag, String posId) {
        report(event, tag, posId);
    }

    public static void recordEvent(String event, AdTag tag, String posId) {
        report(event, tag, posId);
    }

    private int muteState = 0;
    private String locale;

    /** 1 while the ad's sound is muted (NativeAdBannerController.setMuted). */
    public void setMuteState(int muteState) {
        this.muteState = muteState;
    }

    public int getMuteState() {
        return muteState;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return "AdRequest{id=" + id + ", name=" + getSourceName() + ", type=" + getType() + ", position="
                + getPosition() + ", state=" + state + "}";
    }
}
