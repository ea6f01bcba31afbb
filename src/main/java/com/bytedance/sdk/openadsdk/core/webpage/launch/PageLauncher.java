/*
 * Handles an ad click by choosing which in-app page activity to open and launching it with ad data
 * attached as intent extras. intercept checks the ad model, asks getTargetActivity for a class,
 * and passes it to openPage. openPage reports an event, then opens a URL scheme, lets the video
 * controller take over, or starts an explicit intent. The setters must be called before intercept,
 * because that call reads everything they store. The extraParams map is shared: getMultiProInfo,
 * adjustActivityClass and putReportParams write into it before openPage copies its non-null values
 * into the intent.
 */
package com.bytedance.sdk.openadsdk.core.webpage.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.component.utils.UrlUtils;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressHolder;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.video.controller.VideoController;
import com.bytedance.sdk.openadsdk.component.web.view.WebPageTarget;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler whose intercept result tells the caller whether the click was consumed by opening
 * a page.
 */
public class PageLauncher implements AdInterceptor {
    private Context context;
    private AdInfo3 adModel;
    private String extraTag;
    private Map<String, Object> extraParams;
    private VideoController videoController;
    /**
     * Its runtime type steers routing: WebPageTarget, ProcessFlags.StateSource and
     * NativeExpressHolder are each checked.
     */
    private Object target;
    /**
     * Applies to one launch only, because getTargetActivity clears it each time it runs.
     */
    private boolean directOpen = false;
    private boolean reportEnabled = false;
    private boolean fromVideo;
    private int sourceType;
    private String pageTitle;

    public PageLauncher(AdInfo3 adInfo, Context context, String extraTag, int sourceType) {
        this.adModel = adInfo;
        this.context = context;
        this.extraTag = extraTag;
        this.sourceType = sourceType;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    public void setFromVideo(boolean fromVideo) {
        this.fromVideo = fromVideo;
    }

    public void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    /**
     * Returns null for an invalid ad or a null target. Otherwise it collects flags from a
     * StateSource target and then from a NativeExpressHolder target, and records each non-null set
     * in extraParams as JSON.
     */
    private ProcessFlags getMultiProInfo() {
        if (!AdInfo3.isValidAd(adModel) || target == null) {
            return null;
        }
        ProcessFlags processFlags = null;
        if (target instanceof ProcessFlags.StateSource) {
            ProcessFlags.StateSource innerSource = (ProcessFlags.StateSource) target;
            processFlags = innerSource.getFlags();
        }
        if (processFlags != null) {
            JSONObject json = processFlags.toJson();
            extraParams.put(NativeDecoder.decodeString(new byte[0], 90), json.toString());
        }
        if (target instanceof NativeExpressHolder) {
            NativeExpressHolder nativeExpressHolder = (NativeExpressHolder) target;
            ProcessFlags flags = nativeExpressHolder.getProcessFlags();
            if (flags != null) {
                JSONObject json = flags.toJson();
                extraParams.put(NativeDecoder.decodeString(new byte[0], 84), json.toString());
            }
            // A NativeExpressHolder target replaces any StateSource flags here, even when its own
            // flags are null, so the holder's result is the one returned.
            processFlags = flags;
        }
        return processFlags;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setDirectOpen(boolean directOpen) {
        this.directOpen = directOpen;
    }

    /**
     * Returns false for an invalid URL or one that fails to parse. Otherwise it returns true once
     * the start is requested, since no callback reports the outcome.
     */
    private boolean openScheme(String url) {
        if (!UrlUtils.isValidUrl(url)) {
            return false;
        }
        Intent intent = new Intent(NativeDecoder.decodeString(new byte[0], 222));
        try {
            intent.setData(Uri.parse(url));
        } catch (Exception ex) {
            return false;
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IntentUtils.startActivity(context, intent, null);
        return true;
    }

    public Class<?> getTargetActivity() {
        boolean isDirectOpen = directOpen;
        // The flag is read into a local first, so clearing it still lets this call honour it.
        directOpen = false;
        if (target instanceof WebPageTarget) {
            return UgenoUtils.isUgenoAd(adModel) ? TTNativePageActivity.class : TTWebPageActivity.class;
        }
        // Invalid ads, direct opens, active state sources and ads that are not direct downloads
        // all get the plain web page.
        if (!AdInfo3.isValidAd(adModel) ||
            isDirectOpen ||
            isPlayable(target) ||
            !AdUtils2.isDirectDownload(adModel)) {
            return UgenoUtils.isUgenoAd(adModel) ? TTNativePageActivity.class : TTWebPageActivity.class;
        }
        if (UgenoUtils.isUgenoAd(adModel)) {
            return TTNativePageActivity.class;
        }
        if (adModel != null && adModel.isBidding()) {
            return TTWebPageActivity.class;
        }
        // Only valid, non-Ugeno, non-bidding direct-download ads reach the video page check.
        return adjustActivityClass(TTVideoWebPageActivity.class);
    }

    /**
     * Does nothing unless reporting is enabled and an ad model exists. It creates the map lazily
     * so openPage can copy these values.
     */
    private void putReportParams() {
        if (!reportEnabled || adModel == null) {
            return;
        }
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        if (TextUtils.isEmpty(pageTitle)) {
            // An empty title falls back to the ad's source text, and that fallback stays in the
            // field for later launches.
            pageTitle = adModel.getSourceText();
        }
        extraParams.put(NativeDecoder.decodeString(new byte[0], 1), pageTitle);
        extraParams.put(NativeDecoder.decodeString(new byte[0], 195), adModel.getProgressRatio());
        extraParams.put(NativeDecoder.decodeString(new byte[0], 108), adModel.getMaterialName());
        extraParams.put(NativeDecoder.decodeString(new byte[0], 122), SdkVersion.VERSION);
        extraParams.put(NativeDecoder.decodeString(new byte[0], 156), adModel.getUniqueKey());
        extraParams.put(StringDecryptor.decryptString(new byte[0], 34), adModel.getSlotName());

        String primaryCardId = adModel.getPrimaryCard() == null ? null : adModel.getPrimaryCard().getId();
        extraParams.put(StringDecryptor.decryptString(new byte[0], 105), primaryCardId);
        extraParams.put(NativeDecoder.decodeString(new byte[0], 167), extraTag);
        extraParams.put(StringDecryptor.decryptString(new byte[0], 183), sourceType);
        extraParams.put(NativeDecoder.decodeString(new byte[0], 229), Boolean.TRUE);
        AdUtils2.putAdExtraMap(extraParams, adModel);
    }

    /**
     * True only when obj is a StateSource whose isActive returns true; a Throwable from isActive
     * counts as not playable.
     */
    private static boolean isPlayable(Object obj) {
        boolean isPlayable = false;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ProcessFlags.StateSource)) {
            return isPlayable;
        }
        ProcessFlags.StateSource stateSource = (ProcessFlags.StateSource) obj;
        try {
            if (stateSource.isActive()) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return isPlayable;
        }
    }

    /**
     * The caller must supply a non-null ad model; intercept checks this before calling.
     */
    public boolean openPage(Class cls) {
        JSONObject reportInfo = new JSONObject();
        try {
            reportInfo.putOpt(NativeDecoder.decodeString(new byte[0], 124), adModel.getSlotName());
            reportInfo.putOpt(NativeDecoder.decodeString(new byte[0], 10), adModel.getAdErrorCode());
            reportInfo.putOpt(StringDecryptor.decryptString(new byte[0], 201), adModel.getPlaceholderTag());
            reportInfo.putOpt(StringDecryptor.decryptString(new byte[0], 0), true);
            reportInfo.putOpt(NativeDecoder.decodeString(new byte[0], 182), true);
            reportInfo.putOpt(StringDecryptor.decryptString(new byte[0], 187), adModel.getBannerMode());
        } catch (JSONException ignored) {
        }
        // The event is reported before any branch, so it is sent whether or not a page actually
        // opens.
        EventReporter.getInstance().reportOffset(StringDecryptor.decryptString(new byte[0], 128),
                                                 StringDecryptor.decryptString(new byte[0], 212), 0,
                                                 reportInfo);

        // Banner mode 2 treats the source text as a URL, and the result is whatever openScheme
        // returns.
        if (adModel.getBannerMode() == 2) {
            return this.openScheme(adModel.getSourceText());
        }

        if (videoController != null) {
            VideoInterceptor videoInterceptor = new VideoInterceptor(videoController);
            // If the video controller consumes the click, no page activity is started.
            if (videoInterceptor.intercept(new HashMap<>())) {
                return true;
            }
        }

        final Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(NativeDecoder.decodeString(new byte[0], 209), true);
        intent.putExtra(NativeDecoder.decodeString(new byte[0], 144), adModel.isFixedClick());

        // Must run before the copy loop so that the report values travel with the intent.
        putReportParams();

        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        // Each non-null value is sent as its string form, for example sourceType 3 arrives as "3",
        // so the receiving activity must read string extras.
        for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                intent.putExtra(entry.getKey(), value.toString());
            }
        }

        // Both callbacks are empty, so a failed start still returns true.
        IntentUtils.startActivity(context, intent, new IntentUtils.StartCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
        return true;
    }

    // Picks the scrolling video page once the played share of the video passes the ad's threshold.
    private Class adjustActivityClass(Class targetClass) {
        // Besides returning flags, this call has already written them into extraParams.
        ProcessFlags processFlags = getMultiProInfo();
        if (processFlags != null) {
            extraParams.put(NativeDecoder.decodeString(new byte[0], 103), processFlags.visible);
        }
        // Only the video web page is ever swapped; any other class passes through unchanged.
        if (!TTVideoWebPageActivity.class.equals(targetClass)) {
            return targetClass;
        }
        // With no flags and no video origin there is no played share to compare, so the default
        // stays.
        if (processFlags == null && !fromVideo) {
            return targetClass;
        }
        try {
            // Played share as a percentage: duration 30 with expireTime 60 gives 50. An expireTime
            // of 0 makes the float Infinity or NaN, which the cast turns into Integer.MAX_VALUE or
            // 0.
            int ratio =
                    (processFlags != null) ?
                    (int) ((((float) processFlags.duration) / ((float) processFlags.expireTime)) * 100.0f) : 100;
            // A click from video without flags is treated as fully played (ratio 100). The
            // synthesized flags are also passed on as an extra.
            if (processFlags == null) {
                processFlags = new ProcessFlags();
                processFlags.duration = 100L;
                processFlags.valid = true;
                processFlags.visible = AdUtils2.isStoragePermissionNeeded(adModel);
                extraParams.put(StringDecryptor.decryptString(new byte[0], 253), processFlags.toJson().toString());
            }

            // A sort order of 0 always selects the scrolling page, whatever the ratio.
            if (adModel.getSortOrder() == 0) {
                return TTVideoScrollWebPageActivity.class;
            }
            // A positive sort order acts as a threshold: with 40 and a ratio of 50, the scrolling
            // page is used only if storage permission is needed. Negative values keep the default.
            if (adModel.getSortOrder() > 0 && ratio > adModel.getSortOrder() &&
                AdUtils2.isStoragePermissionNeeded(adModel)) {
                return TTVideoScrollWebPageActivity.class;
            }
        } catch (Throwable ignored) {
        }
        // Reached also when the try block throws, so any failure falls back to the class passed
        // in.
        return targetClass;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public boolean intercept(Map<String, Object> map) {
        if (adModel == null) {
            return false;
        }
        Class targetActivity = getTargetActivity();
        return openPage(targetActivity);
    }

}
