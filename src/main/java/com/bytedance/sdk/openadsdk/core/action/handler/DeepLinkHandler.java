/*
 * Tries to open an ad's target in another app and reports how that went. When built with a
 * TrackingInfo, intercept opens the tracking target's link only when the ad's expire setting
 * equals 3, then checks three seconds later whether the host app is in the background. When built
 * with a next handler and an ad model, handleClick first tries the ad's keyed URL and then the
 * config item's full URL. It only asks the next handler when no full URL is configured or an open
 * fails in check mode, and every path sends its branch diagnostics through EventReporter. Launch
 * outcomes also drive open-status events, optional calls to a host function and a confirmation
 * dialog when the ad asks for one.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.event.AdEventLogger;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.config.PageInfo;
import com.bytedance.sdk.openadsdk.core.config.KeyedConfig;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.ParamParser;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.webpage.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsManager;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.core.live.check.SchemeChecker;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.report.AppOpenReporter;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;

import java.util.Map;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler : if-true 消费当前流程, if-false 进入下流程
 */
public class DeepLinkHandler implements com.bytedance.sdk.openadsdk.core.action.handler.intercept.AdInterceptor, AdInterceptor {

    /**
     * Target for the intercept path; only its getAppId value is treated as the link to open.
     */
    private TrackingInfo clickTarget;
    private Context context;
    private AdInfo3 adInfo;
    /**
     * Attached to both the success and failure events from reportResult, and null until setPageUrl
     * is called.
     */
    private String pageUrl;

    /**
     * Builds a handler for the tracking-target path. setAdInfo should be called before intercept,
     * because the expire check and both reports read adInfo.
     */
    public DeepLinkHandler(TrackingInfo clickTarget, Context context) {
        this.clickTarget = clickTarget;
        this.context = context;
    }

    public void setAdInfo(AdInfo3 adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns true once the start call returns without throwing, so true means the launch was
     * requested, not that another app surely opened. Any parse or start error gives false, and a
     * null context gives false before anything is tried.
     */
    public boolean openDeepLink(String url) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 217));
            intent.setData(uri);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start work from a context
            // that is not an Activity.
            intent.addFlags(268435456);
            intent.putExtra(NativeDecoder.decodeString(new byte[]{}, 30), url);
            IntentUtils.startActivity(this.context, intent, TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 114)));
            result = true;
        } catch (Throwable th) {
            // the link could not be opened; reported as a failure by the caller
        }
        return result;
    }

    public void setPageUrl(String str) {
        this.pageUrl = str;
    }

    // Waits before reporting so the opened app has time to take the foreground
    private void startCountdown() {
        // With a 3000 ms total and a 3000 ms interval, onTick has no work and onFinish runs once
        // after three seconds. A missing SDK manager is counted as success, the same as an app
        // that has gone to the background.
        new CountDownTimer(3000, 3000) {
            @Override
            public void onFinish() {
                if (AdSdkManager.getInstance() == null || AdSdkManager.getInstance().isAppInBackground()) {
                    applyResult(DeepLinkHandler.this, true);
                } else {
                    applyResult(DeepLinkHandler.this, false);
                }
            }
            @Override
            public void onTick(long j) {
            }
        }.start();
    }

    /**
     * Static entry so the timer's anonymous class can reach the private reportResult.
     */
    public static void applyResult(DeepLinkHandler deepLinkHandler, boolean result) {
        deepLinkHandler.reportResult(result);
    }

    @Override
    public boolean intercept(Map<String, Object> data) {
        // The map is ignored; the outcome depends only on the tracking target and adInfo.
        return tryOpenClickTarget();
    }

    /**
     * Consumes the click only when a target exists, its app id is non-empty and the expire setting
     * is exactly 3. For example, a setting of 2 returns false at once with no event, so the chain
     * moves on. A failed open is reported at once, while a successful one waits for the countdown.
     */
    private boolean tryOpenClickTarget() {
        if (clickTarget == null) {
            return false;
        }
        String clickTargetUrl = clickTarget.getAppId();
        if (AdSettings.getExpireSeconds(adInfo) != 3 || TextUtils.isEmpty(clickTargetUrl)) {
            return false;
        }
        boolean success = openDeepLink(clickTargetUrl);
        if (success) {
            startCountdown();
        } else {
            reportResult(false);
        }
        return success;
    }

    private void reportResult(boolean result) {
        if (result) {
            AdEventReporter2.sendBasicEvent(
                    adInfo,
                    this.pageUrl,
                    NativeDecoder.decodeString(new byte[]{}, 131)
            );
        } else {
            AdEventReporter2.sendBasicEvent(
                    adInfo,
                    this.pageUrl,
                    StringDecryptor.decryptString(new byte[]{}, 17)
            );
        }
    }

    /**
     * Key into the ad model's KeyedConfig map; openAdUrl returns null when it is empty or unknown
     * to the model.
     */
    private String url;
    private VideoController videoController;
    /**
     * Picks which events are sent after a successful launch and which error tag reportFinish uses
     * in check mode.
     */
    private boolean userClicked = false;
    private AdInfo3 adModel;
    private String logTag;
    private AdExtraData callback;
    /**
     * Set when the host function declines the fallback in reportFinish, so later failures skip
     * that call. Nothing in this class clears it.
     */
    private boolean fallbackTried;
    private AdConfigItem openInfo;
    /**
     * Read once from AdSdkManager in the constructor; callBridge returns false while it is null.
     */
    private Function<SparseArray<Object>, Object> bridge;
    /**
     * When true, reportFinish stops before its final error event.
     */
    private boolean suppressReport;
    /**
     * Check mode: launch and failure events go through the host function first, and handleClick
     * treats a failed open as a reason to try the next handler.
     */
    private boolean needsCheck = false;
    private AdInterceptor nextHandler;

    /**
     * Builds a handler for the click chain. The host function is read here, so a later change on
     * the manager is not seen by this handler.
     */
    public DeepLinkHandler(AdInterceptor nextHandler, AdInfo3 adModel, String logTag, AdConfigItem openInfo, Context context) {
        this.nextHandler = nextHandler;
        this.adModel = adModel;
        this.logTag = logTag;
        this.context = context;
        this.openInfo = openInfo;
        this.bridge = AdSdkManager.getInstance().getHostFunction();
    }

    public void setSuppressReport(boolean b) {
        this.suppressReport = b;
    }

    public void setNeedsCheck(boolean b) {
        this.needsCheck = b;
    }

    /**
     * Adds the ad's page id and page name as query parameters and sets a flag in AppConfig. The
     * URL comes back unchanged when it is empty, the ad model or its page info is missing, the
     * switch is off, or parsing or appending throws.
     */
    private String appendTrackingParams(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl) || adModel == null) {
            return targetUrl;
        }
        if (!AdSwitchConfig2.isEnabled(adModel)) {
            return targetUrl;
        }
        PageInfo pageInfo = adModel.getPageInfo();
        if (pageInfo == null) {
            return targetUrl;
        }
        try {
            String pageId = pageInfo.getPageId();
            String pageName = pageInfo.getPageName();
            // put replaces any value already parsed from the URL under the same two keys.
            Map<String, String> params = ParamParser.parseParams(targetUrl);
            params.put(NativeDecoder.decodeString(new byte[]{}, 74), pageId);
            params.put(StringDecryptor.decryptString(new byte[]{}, 130), pageName);
            String result = ParamParser.appendParams(targetUrl, params);
            AppConfig.getInstance().putBoolean(NativeDecoder.decodeString(new byte[]{}, 248), true);
            return result;
        } catch (Exception e) {
            return targetUrl;
        }
    }

    /**
     * Used for keyed URLs of type 1. It opens an in-app page through PageLauncher instead of an
     * external intent, gives setPageTitle the resolved URL, and returns the launcher's own result.
     */
    private boolean openVideoPage() {
        String pageUrl = KeyedConfig.getUrl(adModel, url);
        PageLauncher launcher = new PageLauncher(adModel, context, logTag, AdUtils2.getTypeCodeFromUrlInt(logTag));
        launcher.setReportEnabled(true);
        launcher.setPageTitle(pageUrl);
        launcher.setVideoController(videoController);
        return launcher.intercept(new HashMap<>());
    }

    public void setVideoController(VideoController controller) {
        this.videoController = controller;
    }

    public void setUserClicked(boolean b) {
        this.userClicked = b;
    }

    public void setCallback(AdExtraData cb) {
        this.callback = cb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns an empty AdConfigItem instead of null when no open info was given.
     */
    private AdConfigItem getOpenInfo() {
        return openInfo == null ? new AdConfigItem() : openInfo;
    }

    public String getScheme(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        Uri uri = Uri.parse(urlStr);
        if (uri == null) {
            return "";
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "";
        }
        return uri.getScheme().toLowerCase(Locale.US);
    }

    /**
     * Returns null when the URL ends up empty or the intent cannot be resolved; otherwise it
     * returns startIntent's value. Diagnostics are written into result along the way.
     */
    public Boolean openUrl(Map<String, Object> loadContext, String url, JSONObject result) {
        String targetUrl = appendTrackingParams(url);
        if (TextUtils.isEmpty(targetUrl)) {
            return null;
        }
        AdConfigItem.setParamKey((String) null);
        Uri uri = Uri.parse(targetUrl);
        Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 245));
        intent.setData(uri);
        // The click event carries the target's scheme, taken after tracking parameters were added.
        if (userClicked) {
            AdEventReporter2.sendStringEvent(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 46), getScheme(targetUrl));
        }
        boolean hasStorage = AdUtils2.isStoragePermitted(context);
        try {
            result.putOpt(StringDecryptor.decryptString(new byte[]{}, 234), userClicked);
            result.putOpt(NativeDecoder.decodeString(new byte[]{}, 103), hasStorage);
        } catch (Exception e) {
        }
        // When the isStoragePermitted check passes, the intent is checked for a handler first. An
        // unresolvable intent is reported as a direct failure with status 1 and nothing is
        // launched.
        if (hasStorage) {
            boolean launched = AdUtils2.canOpenIntent(context, intent);
            try {
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 240), launched);
            } catch (Exception e) {
            }
            if (launched) {
                return startIntent(loadContext, intent, true, result);
            } else {
                reportFinish(loadContext, true, null);
                reportStatus(1);
                return null;
            }
        } else {
            try {
                // Without that permission, scheme and download diagnostics are recorded and the
                // intent is launched anyway, marked as not direct, so a later failure sends the
                // extra check-mode event in reportFinish.
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 194), SchemeChecker.canOpenScheme(targetUrl));
                String downloadUrl = AdUtils2.getDownloadUrl(adModel);
                if (downloadUrl != null && downloadUrl.length() > 0) {
                    result.putOpt(StringDecryptor.decryptString(new byte[]{}, 77), AdUtils2.hasConfigFile(downloadUrl));
                }
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 63), downloadUrl);
            } catch (Throwable e) {
            }
            return startIntent(loadContext, intent, false, result);
        }
    }

    /**
     * Resolves the url field through KeyedConfig. A null return means there is no usable keyed
     * URL, and handleClick treats null or false alike by moving on to the full-URL config.
     */
    private Boolean openAdUrl(final JSONObject result) {
        try {
            result.putOpt(NativeDecoder.decodeString(new byte[]{}, 82), url);
        } catch (JSONException e) {
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        } else if (!KeyedConfig.hasUrl(adModel, url)) {
            return null;
        } else {
            int urlType = KeyedConfig.getType(adModel, url);
            Boolean opened;
            // Type 1 opens an in-app page; any other type goes to openUrl with a fresh empty load
            // context.
            if (urlType == 1) {
                opened = openVideoPage();
            } else {
                String finalUrl = KeyedConfig.getUrl(adModel, url);
                opened = openUrl(new HashMap<>(), finalUrl, result);
            }
            try {
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 241), urlType);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 187), opened);
            } catch (JSONException e) {
            }
            return opened;
        }
    }

    /**
     * Adds intent flags, arms the confirmation listener, reports the launch attempt and then
     * launches.
     */
    private Boolean startIntent(Map<String, Object> loadContext, final Intent intent, final boolean direct, JSONObject result) {
        AdUtils2.addIntentFlags(intent);
        this.handleIntent(intent);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecryptor.decryptString(new byte[]{}, 174), NativeDecoder.decodeString(new byte[]{}, 156));
        // In check mode the host function is asked first, and the direct launch event is sent only
        // when it returns false; outside check mode a different launch event is always sent.
        if (needsCheck) {
            boolean bridged = this.callBridge(logTag, StringDecryptor.decryptString(new byte[]{}, 198), adModel, loadContext);
            if (!bridged) {
                AdEventReporter2.sendWithCommonParams(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 181), extras);
            }
            try {
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 88), bridged);
            } catch (JSONException e) {
            }
        } else {
            AdEventReporter2.sendWithCommonParams(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 74), extras);
        }
        // The returned value is read right after launchWithCallback returns, so it is true only if
        // onSuccess ran during that call. A callback that arrives later does not change this
        // method's result.
        final AtomicBoolean success = new AtomicBoolean(false);
        IntentUtils.launchWithCallback(context, intent, new IntentUtils.ResultCallback() {
            @Override
            public void onSuccess() {
                success.set(true);
                if (userClicked) {
                    AdEventReporter2.sendErrorEvent(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 39), (Throwable) null);
                    AdEventReporter2.sendErrorEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 137), (Throwable) null);
                } else {
                    AdEventReporter2.sendErrorEvent(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 127), (Throwable) null);
                }
                AppOpenReporter.getInstance().reportAsync(adModel, logTag, userClicked);
                reportStatus(0);
            }

            @Override
            public void onFailure(Throwable throwable) {
                success.set(false);
                reportFinish(loadContext, direct, throwable);
                reportStatus(3);
            }
        }, TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 91), StringDecryptor.decryptString(new byte[]{}, 10)));
        return success.get();
    }

    /**
     * Arms a one-shot activity-state listener when the ad asks to confirm the open. The first
     * state change clears the listener, and the dialog is shown only if that change comes within
     * three seconds of this call. For example, a change after 4 s just removes the listener.
     */
    public void handleIntent(final Intent intent) {
        final long begin = System.currentTimeMillis();
        if (adModel == null || intent == null || context == null) {
            return;
        }
        AdConfigItem playableInfo = adModel.getPlayableInfo();
        // A playable config with weight 2 that is not enabled, together with the AppConfig flag,
        // hands off to AdActionHelper and sets no listener. Without the flag, the normal
        // confirmation check below still runs.
        if (playableInfo != null && playableInfo.getWeight() == 2 && !playableInfo.isEnabled()) {
            if (AppConfig.getInstance().getBoolean(StringDecryptor.decryptString(new byte[]{}, 183), false)) {
                AdActionHelper.handle(adModel, logTag);
                return;
            }
        }
        if (!adModel.shouldConfirmOpen()) {
            return;
        }
        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setStateListener(new ActivityLifecycleTracker.ActivityStateListener() {
            @Override
            public void onActivityStateChanged() {
                // Only ask for confirmation when the state change follows the launch closely
                if (System.currentTimeMillis() - begin <= 3 * 1000L) {
                    showConfirmDialog(intent);
                }
                if (tracker != null) {
                    tracker.clearStateListener();
                }
            }
        });
    }

    // 展示确认弹框
    private void showConfirmDialog(final Intent intent) {
        // The title joins a prefix label with the app name, or uses a fallback label when the app
        // info or its name is missing.
        if (adModel == null || context == null || intent == null) {
            return;
        }
        String appName = adModel.getInteractionInfo() != null ? adModel.getInteractionInfo().getAppName() : "";
        String title = TextUtils.isEmpty(appName) ? StringDecryptor.decryptString(new byte[]{}, 189)
                : NativeDecoder.decodeString(new byte[]{}, 38) + String.valueOf(appName);
        String creativeId = adModel.getUniqueKey();
        AdClickHandler.showDialog(context, creativeId, appName, title,
                StringDecryptor.decryptString(new byte[]{}, 156), NativeDecoder.decodeString(new byte[]{}, 224),
                new AdClickHandler.DialogCallback() {
            @Override
            public void onDialogBtnYes() {
                // Only the yes button acts: it reports the confirmation, launches the same intent
                // again, and reports either the open or the failure with its throwable. No and
                // cancel do nothing.
                HashMap<String, Object> params = new HashMap<>();
                params.put(NativeDecoder.decodeString(new byte[]{}, 57), StringDecryptor.decryptString(new byte[]{}, 177));
                AdEventReporter2.sendWithCommonParams(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 203), params);
                IntentUtils.launchWithCallback(context, intent, new IntentUtils.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        AppOpenReporter.getInstance().reportAsync(adModel, logTag, false);
                        AdEventReporter2.sendErrorEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 187), (Throwable) null);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        AdEventReporter2.sendErrorEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 35), throwable);
                    }
                }, TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 31), StringDecryptor.decryptString(new byte[]{}, 3)));
            }

            @Override
            public void onDialogBtnNo() {
            }

            @Override
            public void onDialogCancel() {
            }
        });
    }

    /**
     * Sends an open-status event only when the ad's report mode is 1. Callers pass 0 after a
     * successful launch, 1 when no handler resolves the intent, and 3 when the launch fails.
     */
    private void reportStatus(int status) {
        if (adModel != null && adModel.getReportMode() == 1) {
            AdEventReporter2.sendOpenStatus(adModel, logTag, 1, 1, status, SdkVersion.getVersion());
        }
    }

    /**
     * Reports a failed open. In check mode it sends one event, or two when the launch was not
     * direct, then asks the host function while fallbackTried is false. A false answer sets the
     * flag and sends the failure event. Outside check mode the failure event is sent directly.
     */
    private void reportFinish(Map<String, Object> loadExtra, boolean direct, Throwable throwable) {
        if (needsCheck && !direct) {
            AdEventReporter2.sendSimpleEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 228));
        }
        if (needsCheck) {
            AdEventReporter2.sendSimpleEvent(adModel, logTag, NativeDecoder.decodeString(new byte[]{}, 155));
            if (!fallbackTried && !callBridge(logTag, NativeDecoder.decodeString(new byte[]{}, 225), adModel, loadExtra)) {
                fallbackTried = true;
                AdEventReporter2.sendWithCommonParams(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 67), null);
            }
        } else {
            AdEventReporter2.sendWithCommonParams(adModel, logTag, StringDecryptor.decryptString(new byte[]{}, 67), null);
        }
        if (suppressReport) {
            return;
        }
        String tag = NativeDecoder.decodeString(new byte[]{}, 4);
        // The final error event uses a separate tag when a user click failed in check mode, and it
        // carries the throwable, which is null for the unresolvable-intent case.
        if (needsCheck && userClicked) {
            tag = NativeDecoder.decodeString(new byte[]{}, 154);
        }
        AdEventReporter2.sendErrorEvent(adModel, logTag, tag, throwable);
    }

    /**
     * Packs the first argument, the event name, the type read from extras and the ad's JSON into a
     * ParamMap, then calls the host function with it. Returns true only when the host answers
     * Boolean true, and false when there is no host function or the answer is null.
     */
    private boolean callBridge(String creativeId, String reward, AdInfo3 adModel, Map<String, Object> extras) {
        if (bridge == null) {
            return false;
        }
        int rewardType = BaseAdLoader.readType(extras);
        ParamMap params = new ParamMap<>().put(StringDecryptor.decryptString(new byte[]{}, 20), creativeId)
                .put(StringDecryptor.decryptString(new byte[]{}, 249), reward)
                .put(StringDecryptor.decryptString(new byte[]{}, 200), Integer.valueOf(rewardType))
                .put(StringDecryptor.decryptString(new byte[]{}, 88), adModel.toJson().toString());
        Object result = bridge.apply(RequestBuilder.create().setCount(2).setType(Boolean.class).addParam(0, params).build());
        return (result != null && (Boolean) result);
    }

    @Override
    public boolean handleClick(Map<String, Object> loadContext) {
        // result collects diagnostics from every open attempt and is sent once, by whichever
        // branch ends the click.
        JSONObject result = new JSONObject();
        // Branch that ended the click: 0 ad url opened, 1 handed to callback, 2 url response,
        // 3 url not opened, 4 url not opened while checking, 5 no url configured
        int branch;
        boolean handled = false;
        try {
            // A true keyed-URL open ends the click as branch 0. Null or false moves on to the full
            // URL from the open config.
            Boolean adUrlResponse = openAdUrl(result);
            if (adUrlResponse != null && adUrlResponse) {
                try {
                    result.putOpt(NativeDecoder.decodeString(new byte[]{}, 243), Boolean.TRUE);
                } catch (Exception e) {
                }
                branch = 0;
            } else {
                AdConfigItem config = getOpenInfo();
                if (config == null) {
                    config = adModel.getPlayableInfo();
                }
                if ((config != null) && !TextUtils.isEmpty(config.getFullUrl())) {
                    String fullUrl = config.getFullUrl();
                    Boolean response = openUrl(loadContext, fullUrl, result);
                    try {
                        result.putOpt(StringDecryptor.decryptString(new byte[]{}, 35), response);
                        result.putOpt(StringDecryptor.decryptString(new byte[]{}, 21), fullUrl);
                    } catch (Exception e) {
                    }
                    // Sort order 2 hands a null or failed open to the callback, clearing its
                    // pending state, but only outside check mode. For example, response false,
                    // sort order 2, a callback set and needsCheck false gives branch 1, and the
                    // click counts as handled.
                    if ((config.getSortOrder() == 2) && (callback != null) && !needsCheck && ((response == null) || !response)) {
                        callback.setPending(false);
                        callback.handle(adModel, SettingsManager.isEnabled(loadContext));
                        branch = 1;
                    } else if ((response != null) && !needsCheck) {
                        // Outside check mode, a non-null response decides the click directly, so
                        // false here ends without asking the next handler.
                        handled = response;
                        branch = 2;
                    } else if (needsCheck && ((response == null) || !response)) {
                        // In check mode, a null or failed open lets branch 4 pass the click to the
                        // next handler.
                        branch = 4;
                    } else {
                        // Branch 3 covers the remaining combinations and returns false without
                        // consulting the next handler.
                        branch = 3;
                    }
                } else {
                    try {
                        result.putOpt(NativeDecoder.decodeString(new byte[]{}, 20), Boolean.TRUE);
                    } catch (Exception e) {
                    }
                    // No full URL is configured, so the next handler's answer, or false without
                    // one, becomes the result.
                    handled = (nextHandler != null) && nextHandler.intercept(loadContext);
                    branch = 5;
                }
            }
        } catch (Throwable e) {
            // Adds the ad's error code, placeholder tag and valid flag, reports the partial
            // result, then rethrows, so the caller still sees the exception.
            try {
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 52), Boolean.TRUE);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 44), adModel.getAdErrorCode());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 116), adModel.getPlaceholderTag());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 125), adModel.isValidFlag());
            } catch (Exception ex) {
            }
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 2),
                    NativeDecoder.decodeString(new byte[]{}, 92), 0, result);
            throw e;
        }
        // Each branch adds the same three ad fields under its own keys and sends its own event
        // pair. Only branches 4 and 5 can consult the next handler.
        if (branch == 0) {
            try {
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 133), Boolean.TRUE);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 115), adModel.getAdErrorCode());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 122), adModel.getPlaceholderTag());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 82), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 235),
                    StringDecryptor.decryptString(new byte[]{}, 225), 0, result);
            return true;
        } else if (branch == 1) {
            try {
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 91), Boolean.TRUE);
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 189), adModel.getAdErrorCode());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 241), adModel.getPlaceholderTag());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 41), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 73),
                    StringDecryptor.decryptString(new byte[]{}, 132), 0, result);
            return true;
        } else if (branch == 2) {
            try {
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 108), Boolean.TRUE);
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 63), adModel.getAdErrorCode());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 48), adModel.getPlaceholderTag());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 15), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 204),
                    NativeDecoder.decodeString(new byte[]{}, 130), 0, result);
            return handled;
        } else if (branch == 3) {
            try {
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 166), Boolean.TRUE);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 49), adModel.getAdErrorCode());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 217), adModel.getPlaceholderTag());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 88), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(NativeDecoder.decodeString(new byte[]{}, 98),
                    StringDecryptor.decryptString(new byte[]{}, 70), 0, result);
            return false;
        } else if (branch == 4) {
            try {
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 254), Boolean.TRUE);
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 223), adModel.getAdErrorCode());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 221), adModel.getPlaceholderTag());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 134), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 254),
                    StringDecryptor.decryptString(new byte[]{}, 35), 0, result);
            return (nextHandler != null) && nextHandler.intercept(loadContext);
        } else {
            try {
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 60), Boolean.TRUE);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 1), adModel.getAdErrorCode());
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 99), adModel.getPlaceholderTag());
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 110), adModel.isValidFlag());
            } catch (Exception e) {
            }
            EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[]{}, 111),
                    NativeDecoder.decodeString(new byte[]{}, 85), 0, result);
            return handled;
        }
    }
}
