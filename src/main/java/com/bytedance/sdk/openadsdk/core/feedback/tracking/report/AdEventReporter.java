/*
 * Builds parameter maps that describe ad events and passes each one to the host function obtained
 * from AdSdkManager. The events covered are clicks, shows, playable state, progress, play status,
 * feedback, share, landing and deep links. Each map is sent as parameter 0 of a RequestBuilder
 * request that also carries a numeric type and a result class. Most reporting methods fetch the
 * host function first and return silently when it is null, so nothing is sent before a host
 * registers one. reportAdClick and reportAdShow both go through sendAdEvent, while handleUri
 * chains the show, playable and landing reports before sending its own event. buildRequestListener
 * wraps an AdEventListener so that host requests are forwarded to it and their outcome is reported
 * to EventReporter.
 */
package com.bytedance.sdk.openadsdk.core.feedback.tracking.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ReuseStrategy;
import com.bytedance.sdk.openadsdk.core.preload.AdUtils;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.DeviceFingerprint;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.JsonConverter;
import com.bytedance.sdk.openadsdk.bridge.model.listener.AdEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.dialog.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.feedback.listener.RequestListener;
import com.bytedance.sdk.openadsdk.core.feedback.listener.ResultCallback;

import java.util.Map;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Schedules a type-12 request through AdUtils.runAfterDelay for this ad. The host function is
     * looked up again inside run rather than captured here, so a host that is gone by the time the
     * runnable executes is skipped instead of called. The Boolean result the host returns is
     * ignored.
     */
    private static void notifyAdEvent(final Map<String, Object> params, AdInfo3 create) {
        AdUtils.runAfterDelay(new Runnable() {
            public final void run() {
                if (AdSdkManager.getInstance().getHostFunction() != null) {
                    AdSdkManager.getInstance().getHostFunction().apply(RequestBuilder.create()
                            .setType(12)
                            .setResultClass(Boolean.class)
                            .setParam(0, params)
                            .build());
                }
            }
        }, create);
    }

    /**
     * Public route into notifyAdEvent. tryOpenLanding uses it from its dialog callback, so the
     * event is posted only after the dialog finishes loading.
     */
    public static void dispatchEvent(Map adConfig, AdInfo3 adInfo) {
        notifyAdEvent(adConfig, adInfo);
    }

    /**
     * Maps its arguments onto sendAdEvent's slots (isError, host, mScenario, adInfo, ext, title,
     * subtitle, url, vId). subtitle fills the scenario slot, title the title slot, an empty string
     * the subtitle slot and the source name the url slot. A null ad or an empty title produces
     * only the short error form, which carries viewId.
     */
    public static void reportAdClick(
            String title,
            String subtitle,
            AdInfo3 adInfo,
            JSONObject jSONObject,
            int viewId) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        if (adInfo == null) {
            // The error form never reads adInfo, so passing null here is allowed.
            sendAdEvent(true, hostInfoCalculator, subtitle, adInfo, jSONObject, title, "", null, viewId);
        } else if (TextUtils.isEmpty(title)) {
            sendAdEvent(true, hostInfoCalculator, subtitle, adInfo, jSONObject, title, "", null, viewId);
        } else {
            String sourceName = adInfo.getSourceName();
            // Falls back to the reward detail's name when the ad has no source name. For example,
            // an empty source name with a reward detail named "X" sends "X".
            if (TextUtils.isEmpty(sourceName) && adInfo.getRewardDetail() != null) {
                sourceName = adInfo.getRewardDetail().getName();
            }
            sendAdEvent(false, hostInfoCalculator, subtitle, adInfo, jSONObject, title, "", sourceName, viewId);
        }
    }

    /**
     * Sends a type-30 request holding height and width under two separate keys. No result is
     * expected.
     */
    public static void reportDimensions(int width, int height) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        ParamMap params = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 232), Integer.valueOf(height))
                .add(StringDecryptor.decryptString(new byte[]{}, 10), Integer.valueOf(width));
        hostInfoCalculator.apply(RequestBuilder.create().setType(30).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * When interaction info is present, its url goes into sendAdEvent's title slot, its title into
     * the subtitle slot and its subtitle into the url slot. Without interaction info, all three
     * slots are sent as empty strings rather than null.
     */
    public static void reportAdShow(String mScenario, final AdInfo3 adInfo, JSONObject ext, int vId) {
        Function<SparseArray<Object>, Object> hostInfo = AdSdkManager.getInstance().getHostFunction();
        if (hostInfo == null) {
            return;
        }

        String title = "";
        String subtitle = "";
        String url = "";
        if (adInfo == null) {
            // A null ad sends only the error form, with null title, subtitle and url.
            sendAdEvent(true, hostInfo, mScenario, adInfo, ext, null, null, null, vId);
            return;
        }
        TrackingInfo interactionInfo = adInfo.getInteractionInfo();
        if (interactionInfo != null) {
            url = interactionInfo.getUrl();
            title = interactionInfo.getTitle();
            subtitle = interactionInfo.getSubtitle();
        }

        sendAdEvent(false, hostInfo, mScenario, adInfo, ext, url, title, subtitle, vId);
    }

    /**
     * Always sends a type-23 request, in one of two shapes chosen by isError. The error shape
     * carries only vId and the true flag. The full shape dereferences adInfo throughout, so
     * callers must pass isError true whenever adInfo is null, as both callers in this class do.
     */
    private static void sendAdEvent(
            boolean isError,
            Function<SparseArray<Object>, Object> hostInfo,
            String mScenario,
            AdInfo3 adInfo,
            JSONObject ext,
            String title,
            String subtitle,
            String url,
            int vId) {
        if (hostInfo == null) {
            return;
        }
        if (isError) {
            // The error map holds just the view id and the flag. The host tells it apart from the
            // full map by that flag.
            ParamMap params = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 60), Integer.valueOf(vId))
                    .add(StringDecryptor.decryptString(new byte[]{}, 3), Boolean.valueOf(isError));
            hostInfo.apply(RequestBuilder.create().setType(23).setResultClass(Void.class).setParam(0, params).build());
            return;
        }

        // The scenario payload is built by ScenarioPayload. Any exception from building it or
        // putting it is swallowed, and the map then carries an empty JSON object in its place.
        JSONObject isPlayable2 = new JSONObject();
        try {
            isPlayable2.put(StringDecryptor.decryptString(new byte[]{}, 103), ScenarioPayload.create().setScenario(mScenario).setExtra(ext).setAdInfo(adInfo).build());
        } catch (Exception ignored) {
        }

        // The unique key is converted through Double and then to long, so any fractional part is
        // dropped. For example, 12345.0 becomes 12345.
        long adId2 = Double.valueOf(adInfo.getUniqueKey()).longValue();
        String ad = adInfo.getPrimaryCard() == null ? null : adInfo.getPrimaryCard().getId();
        // showsLandingPage and isTestAds are both read from isEnabled, so they are always opposite
        // values within one event.
        boolean showsLandingPage = AdSdkManager.getInstance().isEnabled();
        boolean isTestAds = !AdSdkManager.getInstance().isEnabled();
        String adUuid = adInfo.getSlotName();
        JSONObject settings = AdUtils.getSettingsJson();
        JSONObject frequency = new JSONObject();
        try {
            // The flag is 1 only when the setting equals exactly 1. A missing key counts as 0
            // because optInt defaults to 0 here.
            boolean isFlat2 = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 162), 0) == 1;
            int frequency2 = AdSettings.getMaxCountOf(adInfo);
            // Lite builds skip these four copies of the count and keep only the entry written
            // after this block.
            if (!SdkVersion.isLiteBuild()) {
                frequency.put(NativeDecoder.decodeString(new byte[]{}, 52), frequency2);
                frequency.put(StringDecryptor.decryptString(new byte[]{}, 38), frequency2);
                frequency.put(StringDecryptor.decryptString(new byte[]{}, 112), frequency2);
                frequency.put(StringDecryptor.decryptString(new byte[]{}, 221), frequency2);
            }
            frequency.put(StringDecryptor.decryptString(new byte[]{}, 216), frequency2);
            // When the maximum count is exactly 1, this also sends a separate type-31 play-status
            // request before the main event. In that request vId is passed as its msec argument.
            // The method then adds a string from settings, using the given default when the key is
            // absent.
            if (frequency2 == 1) {
                reportPlayStatus(true, vId);
                String reward_html = settings.optString(StringDecryptor.decryptString(new byte[]{}, 25), StringDecryptor.decryptString(new byte[]{}, 81));
                frequency.put(StringDecryptor.decryptString(new byte[]{}, 225), reward_html);
            }
            frequency.put(NativeDecoder.decodeString(new byte[]{}, 127), isFlat2 ? 1 : 0);
            frequency.put(StringDecryptor.decryptString(new byte[]{}, 17), AdSettings.getDurationOf(adInfo));
        } catch (JSONException unused6) {
        }

        // The playable url and material name are filled only when playable info exists, and stay
        // empty strings otherwise. The source text depends on the playable mode. Mode 2 without
        // playable support gives an empty string, mode 1 uses the playable's source url, and any
        // other mode, or no playable info, uses the ad's own source text.
        String isPlayable = "";
        String path = "";
        String sourceText;
        if (adInfo.getPlayableInfo() != null) {
            isPlayable = adInfo.getPlayableInfo().getUrl();
            path = adInfo.getMaterialName();
            if (adInfo.getPlayableInfo().getMode() == 2 && !AdInfo3.isPlayableSupported(adInfo)) {
                sourceText = "";
            } else if (adInfo.getPlayableInfo().getMode() == 1) {
                sourceText = adInfo.getPlayableInfo().getSourceUrl();
            } else {
                sourceText = adInfo.getSourceText();
            }
        } else {
            sourceText = adInfo.getSourceText();
        }

        // The first entry is fixed to false, mirroring the true flag of the error form. The
        // multi-process state is read at send time, not cached.
        ParamMap params2 = new ParamMap<>()
                .add(NativeDecoder.decodeString(new byte[]{}, 50), Boolean.FALSE)
                .add(StringDecryptor.decryptString(new byte[]{}, 5), adId2)
                .add(NativeDecoder.decodeString(new byte[]{}, 32), ad)
                .add(NativeDecoder.decodeString(new byte[]{}, 155), showsLandingPage)
                .add(StringDecryptor.decryptString(new byte[]{}, 94), isTestAds)
                .add(NativeDecoder.decodeString(new byte[]{}, 169), adUuid)
                .add(NativeDecoder.decodeString(new byte[]{}, 206), isPlayable2)
                .add(NativeDecoder.decodeString(new byte[]{}, 138), frequency)
                .add(NativeDecoder.decodeString(new byte[]{}, 255), AdSdkManager.getInstance().getSdkInfo())
                .add(NativeDecoder.decodeString(new byte[]{}, 131), subtitle)
                .add(NativeDecoder.decodeString(new byte[]{}, 154), title)
                .add(NativeDecoder.decodeString(new byte[]{}, 0), url)
                .add(StringDecryptor.decryptString(new byte[]{}, 11), Boolean.valueOf(MultiProcessUtils.isMultiProcess()))
                .add(NativeDecoder.decodeString(new byte[]{}, 184), isPlayable)
                .add(StringDecryptor.decryptString(new byte[]{}, 175), path)
                .add(StringDecryptor.decryptString(new byte[]{}, 230), Integer.valueOf(vId))
                .add(StringDecryptor.decryptString(new byte[]{}, 69), sourceText);
        hostInfo.apply(RequestBuilder.create().setType(23).setResultClass(Void.class).setParam(0, params2).build());
    }

    /**
     * The action type is 2 when the ad has a deep link or member is true. Otherwise it is the ad
     * type from AdSettings, and with a null ad it is always that ad type. The view-model flags
     * default to false.
     */
    public static void reportPlayable(AdInfo3 adInfo, int progress, boolean member) {
        int actType;
        boolean firstView = false;
        boolean isNotFirst = false;
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        int actId = AdSettings.getActionIdOf(adInfo);
        int adType = AdSettings.getAdTypeOf(adInfo);
        if (adInfo != null && (!TextUtils.isEmpty(adInfo.getDeepLinkUrl()) || member)) {
            actType = 2;
        } else {
            actType = adType;
        }
        boolean isViewComplete = false;
        // isViewComplete becomes true whenever a view model exists, whatever its first-view state.
        if (adInfo != null && adInfo.getViewModel() != null) {
            isViewComplete = true;
            firstView = adInfo.getViewModel().isFirstView();
            isNotFirst = adInfo.getViewModel().isNotFirstView();
        }

        ParamMap params = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 86), Integer.valueOf(actId))
                .add(NativeDecoder.decodeString(new byte[]{}, 62), Integer.valueOf(actType))
                .add(NativeDecoder.decodeString(new byte[]{}, 252), isViewComplete)
                .add(StringDecryptor.decryptString(new byte[]{}, 199), Integer.valueOf(progress))
                .add(NativeDecoder.decodeString(new byte[]{}, 29), firstView)
                .add(StringDecryptor.decryptString(new byte[]{}, 206), isNotFirst);
        // progress goes into the map unchanged. handleUri passes its flag argument here as the
        // progress.
        hostInfoCalculator.apply(RequestBuilder.create().setType(25).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * Sends a type-26 request, with i2 added before i, each under its own key.
     */
    public static void reportProgress(int i, int i2) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        ParamMap params = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 197), Integer.valueOf(i2))
                .add(StringDecryptor.decryptString(new byte[]{}, 86), Integer.valueOf(i));
        hostInfoCalculator.apply(RequestBuilder.create().setType(26).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * Sends a type-31 request with msec and the play flag. sendAdEvent also calls this when an
     * ad's maximum count is 1.
     */
    public static void reportPlayStatus(boolean isPlay, int msec) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        ParamMap params = new ParamMap<>()
                .add(StringDecryptor.decryptString(new byte[]{}, 139), Integer.valueOf(msec))
                .add(NativeDecoder.decodeString(new byte[]{}, 183), isPlay);
        hostInfoCalculator.apply(RequestBuilder.create().setType(31).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * Asks the host for an Integer with a type-27 request keyed by type. It returns 0 when the
     * host function is null or the host answers null. Any non-null answer is cast to Integer, so
     * the host must return that class.
     */
    public static int getIntFromHost(Function<SparseArray<Object>, Object> hostInfoCalculator, int type) {
        int value = 0;
        if (hostInfoCalculator == null) {
            return value;
        }

        ParamMap param = new ParamMap<>()
                .add(StringDecryptor.decryptString(new byte[]{}, 222), Integer.valueOf(type));
        Object result = hostInfoCalculator.apply(RequestBuilder.create().setType(27).setResultClass(Integer.class).setParam(0, param).build());
        if (result != null) {
            value = (int) ((Integer) result);
        }
        return value;
    }

    /**
     * Building and sending are wrapped in a catch of Throwable, so a failure in converting the
     * listener or in the host call is only logged and never reaches the caller. The request has
     * type 28.
     */
    public static void reportFeedback(boolean pBoolean, RequestListener feedback, int pInt) {
        ParamMap params;
        try {
            Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
            if (hostInfoCalculator == null) {
                return;
            }
            params = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 19), Boolean.valueOf(pBoolean))
                    .add(NativeDecoder.decodeString(new byte[]{}, 78), Integer.valueOf(pInt))
                    .add(NativeDecoder.decodeString(new byte[]{}, 238), JsonConverter.convertListener(feedback));
            hostInfoCalculator.apply(RequestBuilder.create().setType(28).setResultClass(Void.class).setParam(0, params).build());
        } catch (Throwable th) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 206), th);
        }
    }

    /**
     * Sends a type-154 request with the reason and the converted listener. It has no catch, unlike
     * reportFeedback, so exceptions from the conversion or the host propagate to the caller.
     */
    public static void reportComponent(RequestListener feedback, int reason) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        ParamMap params = new ParamMap<>().add(StringDecryptor.decryptString(new byte[]{}, 215), Integer.valueOf(reason))
                .add(NativeDecoder.decodeString(new byte[]{}, 18), JsonConverter.convertListener(feedback));
        hostInfoCalculator.apply(RequestBuilder.create().setType(154).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * Sends a type-160 request, passing the bitmap as given. One entry is computed here: it is
     * true only on API level 31 or higher when SdkContext's level is above 0.
     */
    public static void reportShare(String str, String str2, String str3, String str4, int i, int i2, Bitmap bitmap, String str5, String str6, String str7) {
        Function<SparseArray<Object>, Object> hostInfoCalculator = AdSdkManager.getInstance().getHostFunction();
        if (hostInfoCalculator == null) {
            return;
        }
        ParamMap params = new ParamMap<>().add(StringDecryptor.decryptString(new byte[]{}, 30), str).add(NativeDecoder.decodeString(new byte[]{}, 242), bitmap).add(StringDecryptor.decryptString(new byte[]{}, 189), str4).add(StringDecryptor.decryptString(new byte[]{}, 73), Integer.valueOf(i2)).add(StringDecryptor.decryptString(new byte[]{}, 91), Boolean.valueOf(Build.VERSION.SDK_INT >= 31 && SdkContext.getInstance().getLevel() > 0)).add(NativeDecoder.decodeString(new byte[]{}, 196), str5).add(NativeDecoder.decodeString(new byte[]{}, 224), str6).add(StringDecryptor.decryptString(new byte[]{}, 98), str7).add(StringDecryptor.decryptString(new byte[]{}, 138), str3).add(NativeDecoder.decodeString(new byte[]{}, 65), Integer.valueOf(i));
        hostInfoCalculator.apply(RequestBuilder.create().setType(160).setResultClass(Void.class).setParam(0, params).build());
    }

    /**
     * Returns null when the ad is null, its placeholder id is empty or the SDK version code is
     * below 6400, and these early returns log nothing. Returns null as well when no
     * AdEventListener can be created for that id.
     */
    public static RequestListener buildRequestListener(final AdInfo3 adInfo, final boolean fastJump) {
        if (adInfo == null) return null;

        String rit = adInfo.getPlaceholderOrId();
        if (TextUtils.isEmpty(rit) || SdkVersion.versionCode < 6400) return null;

        final String placementId = adInfo.getPlaceholderTag();
        final String mScenario = adInfo.getSceneTag();

        final AdEventListener fcListener = AdObjectFactory.create(rit, AdEventListener.class);

        // 仅当存在 deeplink 且跳转类型为 1 时返回监听器
        if (fcListener != null && !TextUtils.isEmpty(adInfo.getDeepLinkUrl()) && adInfo.getInteractionExtra().getJumpType() == 1) {
            // The returned listener changes the incoming map in place and hands the same map back
            // to the caller.
            return new RequestListener() {
                @Override
                public Map<String, Object> onRequest(final Map<String, Object> params) {
                    if (params != null) {
                        // When fastJump is false, a false entry is forced into the map before the
                        // listener sees it.
                        if (!fastJump) {
                            params.put(StringDecryptor.decryptString(new byte[]{}, 44), false);
                        }

                        // This value is read before onEvent runs, so applyCallback receives it as
                        // it arrived. The open result that applyCallback checks is read after the
                        // listener has run and may have changed the map.
                        Object result = params.get(NativeDecoder.decodeString(new byte[]{}, 53));
                        fcListener.onEvent(100, params);

                        applyCallback(params, result, placementId, mScenario);
                    } else {
                        // A null request map is reported with both flags false, and null is
                        // returned.
                        EventReporter.getInstance().reportFlags(false, false, StringDecryptor.decryptString(new byte[]{}, 179), placementId, mScenario);
                    }
                    return params;
                }
            };
        }
        Logger2.log(StringDecryptor.decryptString(new byte[]{}, 168), NativeDecoder.decodeString(new byte[]{}, 155));
        return null;
    }

    /**
     * Returns true only for a non-empty scheme that starts with one of two prefixes, and only when
     * DeviceFingerprint.isFirstClassPresent also returns true.
     */
    public static boolean isSchemeSupported(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }

        if (scheme.startsWith(StringDecryptor.decryptString(new byte[]{}, 137)) ||
                scheme.startsWith(NativeDecoder.decodeString(new byte[]{}, 39))) {
            return DeviceFingerprint.isFirstClassPresent();
        }
        return false;
    }

    /**
     * Returns false when there is no host function or the ad is null, and true on every other
     * path. Before the event, it sends a show report with placementId as the scenario and no
     * extras, a playable report with flag as progress, and a landing report.
     */
    public static boolean handleUri(final Uri uri, final AdInfo3 adInfo, Context context, String placementId, int flag) {
        Function<SparseArray<Object>, Object> apply = AdSdkManager.getInstance().getHostFunction();
        if (apply != null && adInfo != null) {
            AdEventReporter.reportAdShow(placementId, adInfo, null, flag);
            reportPlayable(adInfo, flag, false);
            reportLanding(placementId, flag);

            final ParamMap msg = new ParamMap<>()
                    .add(StringDecryptor.decryptString(new byte[]{}, 95), Integer.valueOf(flag))
                    .add(NativeDecoder.decodeString(new byte[]{}, 64), uri);

            // A new controller is created for each call and bound to a ReuseStrategy before
            // tryOpenLanding checks its state.
            ClickDialogController clickDialogController = new ClickDialogController(context, adInfo);
            clickDialogController.bindHandler(new ReuseStrategy());
            if (tryOpenLanding(adInfo, placementId, msg, clickDialogController)){
                return true;
            }

            // Reached only when no dialog was shown, so the event is posted right away through the
            // delayed runnable.
            notifyAdEvent(msg, adInfo);
            return true;
        }
        return false;
    }

    /**
     * When applyStateAndCheck(false) passes, this shows a dialog for the given id and sends the
     * event from onComplete instead of right away, then returns true. Otherwise it returns false
     * and the caller posts the event itself.
     */
    private static boolean tryOpenLanding(final AdInfo3 adInfo, final String rit, final Map<String, Object> params, ClickDialogController controller) {
        if (controller.applyStateAndCheck(false)) {
            controller.showDialogFor(rit, new LoadCallback() {
                @Override
                public void onComplete() {
                    AdEventReporter.dispatchEvent(params, adInfo);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * params must not be null because it is read at once. With an open result present, both the
     * earlier result and the open result are reported under one tag. Without one, two false flags
     * are reported under another tag.
     */
    public static void applyCallback(Map<String, Object> params, Object result, String adTag, String mScenario) {
        Object openResult = params.get(StringDecryptor.decryptString(new byte[]{}, 118));
        if (openResult != null) {
            EventReporter.getInstance().reportFlags(result, openResult, StringDecryptor.decryptString(new byte[]{}, 238), adTag, mScenario);
        } else {
            EventReporter.getInstance().reportFlags(false, false, NativeDecoder.decodeString(new byte[]{}, 185), adTag, mScenario);
        }
    }

    /**
     * Sends a type-29 request. action is stored under two keys, type under a third, and the
     * remaining entries are fixed strings plus one true and one false flag.
     */
    public static void reportLanding(String action, int type) {
        Function<SparseArray<Object>, Object> apply = AdSdkManager.getInstance().getHostFunction();
        if (apply == null) return;
        ParamMap dataMap = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 0), action)
                .add(NativeDecoder.decodeString(new byte[]{}, 87), action)
                .add(StringDecryptor.decryptString(new byte[]{}, 124), Integer.valueOf(type))
                .add(StringDecryptor.decryptString(new byte[]{}, 188), StringDecryptor.decryptString(new byte[]{}, 6))
                .add(StringDecryptor.decryptString(new byte[]{}, 26), NativeDecoder.decodeString(new byte[]{}, 181))
                .add(StringDecryptor.decryptString(new byte[]{}, 81), NativeDecoder.decodeString(new byte[]{}, 250))
                .add(NativeDecoder.decodeString(new byte[]{}, 211), NativeDecoder.decodeString(new byte[]{}, 71))
                .add(StringDecryptor.decryptString(new byte[]{}, 20), StringDecryptor.decryptString(new byte[]{}, 16))
                .add(NativeDecoder.decodeString(new byte[]{}, 161), Boolean.TRUE)
                .add(StringDecryptor.decryptString(new byte[]{}, 189), Boolean.FALSE);
        apply.apply(RequestBuilder.create()
                .setType(29)
                .setResultClass(Void.class)
                .setParam(0, dataMap)
                .build());
    }

    /**
     * Shares type 29 with reportLanding but adds the result JSON. A null result sends nothing at
     * all.
     */
    public static void reportDeepLink(String action, String traceId, JSONObject result, int type) {
        Function<SparseArray<Object>, Object> apply = AdSdkManager.getInstance().getHostFunction();
        if (apply == null) return;
        if (result != null) {
            ParamMap dataMap = new ParamMap<>().add(NativeDecoder.decodeString(new byte[]{}, 106), action)
                    .add(NativeDecoder.decodeString(new byte[]{}, 169), traceId)
                    .add(StringDecryptor.decryptString(new byte[]{}, 191), StringDecryptor.decryptString(new byte[]{}, 203))
                    .add(NativeDecoder.decodeString(new byte[]{}, 41), NativeDecoder.decodeString(new byte[]{}, 30))
                    .add(StringDecryptor.decryptString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 229))
                    .add(StringDecryptor.decryptString(new byte[]{}, 4), StringDecryptor.decryptString(new byte[]{}, 145))
                    .add(StringDecryptor.decryptString(new byte[]{}, 62), StringDecryptor.decryptString(new byte[]{}, 151))
                    .add(StringDecryptor.decryptString(new byte[]{}, 130), Boolean.TRUE)
                    .add(NativeDecoder.decodeString(new byte[]{}, 26), Integer.valueOf(type))
                    .add(NativeDecoder.decodeString(new byte[]{}, 39), Boolean.FALSE)
                    .add(NativeDecoder.decodeString(new byte[]{}, 118), result);
            apply.apply(RequestBuilder.create()
                    .setType(29)
                    .setResultClass(Void.class)
                    .setParam(0, dataMap)
                    .build());
        }
    }

    /**
     * Acts only when the version code is at least 4400 and both arguments are non-null. If the map
     * already holds a value under one key, it returns unchanged. Otherwise it stores the converted
     * callback under a different key.
     */
    public static void attachMaterial(Map<String, Object> params, ResultCallback result) {
        if (SdkVersion.versionCode >= 4400 && params != null && result != null) {
            if (params.get(NativeDecoder.decodeString(new byte[]{}, 74)) != null) {
                return;
            }
            params.put(NativeDecoder.decodeString(new byte[]{}, 25), JsonConverter.convertCallback(result));
        }
    }
}
