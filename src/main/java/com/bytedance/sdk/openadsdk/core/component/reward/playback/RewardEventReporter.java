/*
 * Reports events from a reward video activity. After init stores the ad model, slot id and click
 * view, each report method builds a JSON payload and passes it to AdEventReporter2 or EventReport,
 * whose ReportCallback then attaches that payload to the outgoing params. Most payloads start from
 * fillExtraInfo, which copies values from the activity's extra info provider when there is one.
 * Clicks enter through onViewClick, which maps the view id to a tagged event and then to a click
 * report with screen metrics. init must run before any report, since every report reads adModel
 * and slotId; reportDuration dereferences adModel directly.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.os.Bundle;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.EventReport;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.tracking.AdExtraAppender;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励视频广告事件上报器
 *
 * RewardEventReporter 负责激励视频页面的事件上报逻辑。
 */
public class RewardEventReporter {

    /**
     * Supplies video progress, the extra info provider, click extras and the switch that decides
     * whether extra JSON is sent.
     */
    private final TTBaseVideoActivity activity;

    /**
     * Source of the padding and margins in click metrics; this is the view given to init, not the
     * view that was clicked.
     */
    private View clickView;
    private AdInfo3 adModel;
    private String slotId;
    /**
     * Makes init a one-shot call, so the first ad model and slot id stay for this reporter's
     * lifetime.
     */
    private boolean initialized = false;

    public RewardEventReporter(TTBaseVideoActivity activity) {
        this.activity = activity;
    }


    /**
     * True when there is no ad model or its page mode is anything other than 1; in that case
     * reportClickEvent sends nothing.
     */
    private boolean isAdInvalid() {
        return adModel == null || AdSettings.getPageModeOf(adModel) != 1;
    }

    /**
     * The payload is filled when this method is called, but the ad extras are appended and the
     * payload is nested under its key only when the callback runs.
     */
    public void reportVideoEvent() {
        JSONObject posDic = fillExtraInfo(new JSONObject());

        AdEventReporter2.sendCallbackEvent(adModel, slotId, StringDecryptor.decryptString(new byte[]{}, 22), new ReportCallback() {

            @Override
            public void onReport(JSONObject params) throws JSONException {
                AdExtraAppender.append(posDic, adModel);
                params.put(StringDecryptor.decryptString(new byte[]{}, 17), posDic);
            }
        });
    }

    @DungeonFlag
    public JSONObject buildProgressJson() {
        // Stays null if getting the play manager or its values throws. Callers pass that null on,
        // and reportWithExtra then sends no extra JSON.
        JSONObject progressJson = null;
        // Catching Throwable means a failure after the object is created returns a partial object,
        // for example one that has progress but no duration.
        try {
            long progress = activity.getVideoPlayManager().getProgress();
            int duration = activity.getVideoPlayManager().getDuration();
            progressJson = new JSONObject();
            progressJson.put(StringDecryptor.decryptString(new byte[]{}, 108), progress);
            progressJson.put(NativeDecoder.decodeString(new byte[]{}, 208), duration);
        } catch (Throwable ignored) {
        }
        return progressJson;
    }


    /**
     * Same flow as reportVideoEvent, with its own event name and key.
     */
    public void reportPlayableEvent() {
        JSONObject posDic = fillExtraInfo(new JSONObject());

        AdEventReporter2.sendCallbackEvent(adModel, slotId, NativeDecoder.decodeString(new byte[]{}, 71), new ReportCallback() {

            @Override
            public void onReport(JSONObject params) throws JSONException {
                AdExtraAppender.append(posDic, adModel);
                params.put(NativeDecoder.decodeString(new byte[]{}, 235), posDic);
            }
        });
    }


    // 仅首次调用生效
    public void init(AdInfo3 adModel, String slotId, View clickView) {
        // A later call with different arguments is ignored without any signal to the caller.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.adModel = adModel;
        this.slotId = slotId;
        this.clickView = clickView;
    }

    @DungeonFlag
    private void reportClickEvent(View view, ClickEventInfo clickInfo) {
        // Both checks must pass, and then the view id must be in the list below, before any click
        // metrics are sent.
        if (!isAdInvalid() && adModel != null) {
            if (view == null) {
                return;
            }

            // 仅对以下控件上报点击
            if (view.getId() == 2114387615 || view.getId() == 2114387636 || view.getId() == 2114387881 || view.getId() == 2114387799 || view.getId() == 2114387655 || view.getId() == 2114387931 || view.getId() == 2114387964 || view.getId() == 2114387836 || view.getId() == 2114387648 || view.getId() == 2114387870) {

                // The density values and the SDK enabled state are read at click time, so they
                // describe the device as it is at the moment of the click. Gravity is 1 when the
                // manager is enabled and 2 otherwise.
                int mode = ScreenUtils2.getDensityDpi(SdkContext.getContext());
                float alpha = ScreenUtils2.getDensity(SdkContext.getContext());
                float scale = ScreenUtils2.getScaledDensity(SdkContext.getContext());
                int gravity = AdSdkManager.getInstance().isEnabled() ? 1 : 2;

                // The start time is fixed at 0 and the end time is the current time. Padding and
                // margins come from the stored clickView, while bounds and insets come from the
                // same helpers called with a null view.
                AdMetrics adSizeInfo = new AdMetrics.Builder().
                        setDashIndex(clickInfo.getDashIndex()).
                        setRatio(clickInfo.getRatio()).
                        setDepth(clickInfo.getDepth()).
                        setLevel(clickInfo.getLevel()).
                        setEndTime(System.currentTimeMillis()).
                        setStartTime(0L).
                        setPadding(ScreenUtils2.getPadding(clickView)).
                        setBounds(ScreenUtils2.getPadding((View) null)).
                        setMargins(ScreenUtils2.getMargins(clickView)).
                        setInsets(ScreenUtils2.getMargins((View) null)).
                        setOwnerName(clickInfo.getOwnerName()).
                        setDepth(clickInfo.getSecondaryDepth()).
                        setLabel(clickInfo.getLabel()).
                        setEnabled(clickInfo.isEnabled()).
                        setGravity(gravity).
                        setMode(mode).
                        setAlpha(alpha).
                        setScale(scale).
                        build();

                // Sent with fixed trailing arguments and the activity's click extras.
                AdEventReporter2.reportAdClick(StringDecryptor.decryptString(new byte[]{}, 151), adModel, adSizeInfo, slotId, true, activity.getAdClickExtras(), -1, false);
            }
        }
    }

    @DungeonFlag
    private void handleClick(View view, ClickEventInfo clickInfo) {
        // Unknown ids send nothing here, and the click report below ignores them as well.
        if (view == null) {
            return;
        }

        // Each listed id sends one tagged event. Three ids share one tag, and the last three
        // branches attach current video progress. For example, id 2114387655 sends its tag with
        // progress and then also reaches the click report.
        if (view.getId() == 2114387615) {
            reportWithExtra(StringDecryptor.decryptString(new byte[]{}, 127), null);
        } else if (view.getId() == 2114387636) {
            reportWithExtra(StringDecryptor.decryptString(new byte[]{}, 6), null);
        } else if (view.getId() == 2114387881) {
            reportWithExtra(StringDecryptor.decryptString(new byte[]{}, 141), null);
        } else if (view.getId() == 2114387799) {
            reportWithExtra(NativeDecoder.decodeString(new byte[]{}, 93), null);
        } else if (view.getId() == 2114387655
                || view.getId() == 2114387931 || view.getId() == 2114387964) {
            reportWithExtra(NativeDecoder.decodeString(new byte[]{}, 69), buildProgressJson());
        } else if (view.getId() == 2114387648) {
            reportWithExtra(StringDecryptor.decryptString(new byte[]{}, 116), buildProgressJson());
        } else if (view.getId() == 2114387870) {
            reportWithExtra(StringDecryptor.decryptString(new byte[]{}, 229), buildProgressJson());
        }

        // Runs after any tagged event, whatever the branch above.
        reportClickEvent(view, clickInfo);
    }




    /**
     * Changes and returns the same object. Null input returns null. If the provider throws, the
     * error is logged and the object is returned with whatever was already written.
     */
    public JSONObject fillExtraInfo(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            if (activity.getExtraInfoProvider() != null) {
                json.put(StringDecryptor.decryptString(new byte[]{}, 229), activity.getExtraInfoProvider().getExtraValue());
                activity.getExtraInfoProvider().appendToJson(json);
            }
        } catch (Exception e) {
            Logger2.printException(e);
        }
        return json;
    }

    /**
     * Map counterpart of fillExtraInfo without a try block, so provider exceptions reach the
     * caller.
     */
    public void fillExtraInfoMap(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        if (activity.getExtraInfoProvider() != null) {
            map.put(NativeDecoder.decodeString(new byte[]{}, 141), activity.getExtraInfoProvider().getExtraValue());
            activity.getExtraInfoProvider().appendToMap(map);
        }
    }

    /**
     * End-card event, same pattern as reportVideoEvent.
     */
    public void reportEndCard() {
        JSONObject posDic=fillExtraInfo(new JSONObject());

        AdEventReporter2.sendCallbackEvent(adModel, slotId, StringDecryptor.decryptString(new byte[]{}, 131), new ReportCallback() {

            @Override
            public void onReport(JSONObject params) throws JSONException {
                AdExtraAppender.append(posDic, adModel);
                params.put(NativeDecoder.decodeString(new byte[]{}, 4), posDic);
            }
        });
    }

    public void reportBundleEvent(Bundle reportBundle) {

        // A missing key reads as 0, false or null under Bundle defaults. A null bundle throws
        // before anything is sent.
        int progress = reportBundle.getInt(NativeDecoder.decodeString(new byte[]{}, 169));
        boolean error = reportBundle.getBoolean(StringDecryptor.decryptString(new byte[]{}, 211));
        int duration = reportBundle.getInt(NativeDecoder.decodeString(new byte[]{}, 131));
        String errorMsg = reportBundle.getString(StringDecryptor.decryptString(new byte[]{}, 52));
        boolean success = reportBundle.getBoolean(NativeDecoder.decodeString(new byte[]{}, 8));
        // The event name depends only on the error flag; success does not change it.
        String actionType = error ? StringDecryptor.decryptString(new byte[]{}, 186) : StringDecryptor.decryptString(new byte[]{}, 178);

        JSONObject extra = new JSONObject();
        JSONObject videoInfo = new JSONObject();
        try {
            videoInfo.put(StringDecryptor.decryptString(new byte[]{}, 61), error);
            videoInfo.put(NativeDecoder.decodeString(new byte[]{}, 193), success);
            videoInfo.put(NativeDecoder.decodeString(new byte[]{}, 114), progress);
            videoInfo.put(StringDecryptor.decryptString(new byte[]{}, 21), duration);
            videoInfo.put(NativeDecoder.decodeString(new byte[]{}, 31), errorMsg);
            // Video info is nested one level down inside extra. If a put fails, the log line is
            // written and extra is sent without the fields that were not yet added.
            extra.put(StringDecryptor.decryptString(new byte[]{}, 115), videoInfo);
        } catch (Exception e) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 70), e.getMessage());
        }

        AdEventReporter2.sendCallbackEvent(adModel, slotId, actionType, new ReportCallback() {

            @Override
            public void onReport(JSONObject params) throws JSONException {
                AdExtraAppender.append(extra, adModel);
                // Provider values are added at send time, after the ad extras.
                params.put(StringDecryptor.decryptString(new byte[]{}, 97), fillExtraInfo(extra));
            }
        });
    }


    /**
     * posDic is never null here because fillExtraInfo gets a fresh object.
     */
    public void reportWithCode(String action, int errorCode, String errorMsg) {
        JSONObject posDic = fillExtraInfo(new JSONObject());
        try {
            posDic.put(StringDecryptor.decryptString(new byte[]{}, 13), errorCode);
            posDic.put(StringDecryptor.decryptString(new byte[]{}, 53), errorMsg);
        } catch (JSONException e) {
            Logger2.printException(e);
        }
        AdEventReporter2.sendCallbackEvent(adModel, slotId, action, new ReportCallback() {

            @Override
            public void onReport(JSONObject params) throws JSONException {
                AdExtraAppender.append(posDic, adModel);
                // fillExtraInfo runs a second time at send time, so provider values are written
                // again and replace those stored when the method was called.
                params.put(NativeDecoder.decodeString(new byte[]{}, 20), fillExtraInfo(posDic));
            }
        });
    }



    /**
     * The tag depends on isComplete. The extra JSON is captured now, while type and duration are
     * added by PlayEventCallback when it reports.
     */
    public void reportDuration(boolean isComplete, int type, long duration) {
        new EventReport.ReportBuilder()
                .setTimestamp(adModel.getUniqueKey())
                .setEventName(slotId)
                .setTag(
                        isComplete
                                ? NativeDecoder.decodeString(new byte[]{}, 79)
                                : NativeDecoder.decodeString(new byte[]{}, 125)
                )
                .setCategory(adModel.getSlotName())
                .send(new PlayEventCallback(type, duration, fillExtraInfo(new JSONObject())));
    }

    /**
     * Exceptions from routing or reporting are logged with their message, so one click failure
     * does not reach the view's caller.
     */
    public void onViewClick(View view, ClickEventInfo clickEventInfo) {
        try {
            handleClick(view, clickEventInfo);
        } catch (Exception e) {
            Logger2.error(StringDecryptor.decryptString(new byte[]{}, 32), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 130)).append(e.getMessage()).toString());
        }
    }

    // 仅在 activity 允许时附带 extraJson
    public void reportWithExtra(String tag, JSONObject extraJson) {
        // The activity switch is checked on every call, so extra JSON is dropped whenever it is
        // off, even when it was built.
        AdEventReporter2.sendJsonAdEvent(adModel, slotId, tag, !activity.isExtraReportEnabled() ? null : extraJson);
    }

    /**
     * Static accessor for the stored ad model; it returns null before init.
     */
    public static AdInfo3 getAdModel(RewardEventReporter event) {
        return event.adModel;
    }

    /**
     * Callback for duration reports that merges the event type and duration into the extras when
     * the report is sent.
     */
    public static class PlayEventCallback implements ReportCallback {
        private final JSONObject extras;
        private final long duration;
        private final int eventType;

        public PlayEventCallback(int eventType, long duration, JSONObject extras) {
            this.eventType = eventType;
            this.duration = duration;
            this.extras = extras;
        }

        @Override
        public void onReport(JSONObject params) throws JSONException {
            // Writes into the caller's extras object, or into a new one when extras is null.
            JSONObject posDic = extras;
            if (posDic == null) {
                posDic = new JSONObject();
            }
            posDic.put(StringDecryptor.decryptString(new byte[]{}, 75), eventType);
            posDic.put(StringDecryptor.decryptString(new byte[]{}, 93), duration);
            // Stored as a serialized string, unlike the other callbacks in this class, which nest
            // a JSONObject.
            params.put(StringDecryptor.decryptString(new byte[]{}, 149), posDic.toString());
        }
    }

}
