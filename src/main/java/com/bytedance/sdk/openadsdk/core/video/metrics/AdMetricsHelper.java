/*
 * Builds and sends ad telemetry for live-room ads and tracking URLs. reportLiveMetrics works on
 * ThreadPool. It picks a room id and a request id from the ad and its live-room info, and maps the
 * ad type through toEnterFromMerge and toEnterMethod. It merges the result with the map from
 * buildDeviceInfo via LiveMetrics.filterParam and passes it to ReportManager under the caller's
 * tag. buildDeviceInfo gathers app, OS, screen, locale, time-zone and hardware values, with
 * densityLabel, getTimezoneOffsetHours and getRomVersion as helpers. reportAtsEvents, gated by
 * canTrack, requests up to two config URLs through ImageLoader and ignores the results.
 */
package com.bytedance.sdk.openadsdk.core.video.metrics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.android.metrics.ActionType;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.android.metrics.LiveMetrics;
import com.bytedance.android.metrics.LiveMetricsBuilder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.ContextInfoUtils;
import com.bytedance.sdk.component.utils.QueryUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.config.LiveRoomInfo;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceFingerprint;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.openadsdk.v.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state and can come from any thread.
 */
public class AdMetricsHelper {
    /**
     * Maps the ad type from AdUtils2.getAdType to an enter-from value. Only 5, 7, 8 and 9 are
     * recognized; any other value, including 0 or a negative number, gives NO_VALUE. For example,
     * 8 gives AD_UNION_INSERT.
     */
    public static EnterFromMerge toEnterFromMerge(int adType) {
        if (adType == 7) {
            return EnterFromMerge.AD_UNION_EXCITATION;
        } else if (adType == 8) {
            return EnterFromMerge.AD_UNION_INSERT;
        } else if (adType == 5) {
            return EnterFromMerge.AD_UNION_FEED;
        } else if (adType == 9) {
            return EnterFromMerge.AD_UNION_DRAW;
        }
        return EnterFromMerge.NO_VALUE;
    }

    /**
     * Groups the same ad types differently: 5 alone gives LIVE_CARD, 7, 8 and 9 share LIVE_CELL,
     * and the rest give NO_VALUE. reportLiveMetrics feeds both mappings the same value, so a new
     * type needs a case in each.
     */
    public static EnterMethod toEnterMethod(int adType) {
        if (adType == 5) {
            return EnterMethod.LIVE_CARD;
        } else if (adType == 7 ||
                adType == 8 ||
                adType == 9) {
            return EnterMethod.LIVE_CELL;
        }
        return EnterMethod.NO_VALUE;
    }

    /**
     * Returns at once and does the work later on ThreadPool, which is why the ad and duration are
     * final captures. A null adInfo fails inside run, where the catch logs it instead of crashing
     * the caller.
     */
    public static void reportLiveMetrics(String tag, final AdInfo3 adInfo, final long duration) {
        ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 79)) {
            @Override
            public void run() {
                try {
                    LiveRoomInfo creativeExt = adInfo.getLiveRoomInfo();
                    // The ad's own room id wins; the live-room info is only a fallback when the
                    // ad's id is empty.
                    String roomId = adInfo.getRoomId();
                    if (TextUtils.isEmpty(roomId) && creativeExt != null) {
                        roomId = creativeExt.getRoomId();
                    }

                    // With no room id from either source, the task ends without reporting
                    // anything.
                    if (TextUtils.isEmpty(roomId)) {
                        return;
                    }

                    // The request id uses the opposite priority: the live-room info first, then
                    // the ad's own id.
                    String imgExt = creativeExt != null ? creativeExt.getRequestId() : null;
                    if (TextUtils.isEmpty(imgExt)) {
                        imgExt = adInfo.getRequestId();
                    }

                    // Long.parseLong throws for a non-numeric room id such as "abc", so the report
                    // is dropped and only logged. A missing live-room info gives an empty anchor
                    // id. The device map is built here on the worker thread from the SDK context.
                    JSONObject logExtra =
                            LiveMetrics.filterParam(new LiveMetricsBuilder()
                                    .roomId(Long.parseLong(roomId))
                                    .anchorId(creativeExt != null ? creativeExt.getAnchorId() : "")
                                    .requestId(imgExt)
                                    .enterFromMerge(toEnterFromMerge(com.bytedance.sdk.openadsdk.core.device2.AdUtils2.getAdType(adInfo)))
                                    .enterMethod(toEnterMethod(com.bytedance.sdk.openadsdk.core.device2.AdUtils2.getAdType(adInfo)))
                                    .actionType(ActionType.CLICK)
                                    .duration(duration)
                                    .build(), buildDeviceInfo(SdkContext.getContext()));

                    // Adds the ad's report extra to the object returned by filterParam before it
                    // is sent; a JSONException from put is caught below like any other failure.
                    logExtra.put(StringDecryptor.decryptString(new byte[]{}, 77), adInfo.getReportExtra());

                    ReportManager.report(tag, logExtra);
                } catch (Throwable e) {
                    // Catching Throwable keeps any failure inside the pooled task, whether it
                    // comes from parsing, building device info or reporting.
                    Logger2.error(StringDecryptor.decryptString(new byte[]{}, 249), StringDecryptor.decryptString(new byte[]{}, 98), e);
                }
            }
        });
    }

    /**
     * Returns a new HashMap on each call, so callers may change it freely. HashMap accepts null
     * values, so a provider that returns null leaves the key present with a null value. A repeated
     * key would overwrite the earlier entry.
     */
    public static Map<String, String> buildDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 56), AppInfoProvider.getAppId());
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 20), SdkVersion.VERSION);

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 245), StringDecryptor.decryptString(new byte[]{}, 31));
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 177), Build.VERSION.RELEASE);
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 187), AppInfoProvider.getAppVersion());

        // Joins height, a separator string, then width; a 2340 by 1080 screen gives "2340", the
        // separator, then "1080".
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 216), ScreenUtils2.getScreenHeight(context) + NativeDecoder.decodeString(new byte[]{}, 46) + ScreenUtils2.getScreenWidth(context));

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 117), Locale.getDefault().getLanguage());

        // Whole hours from the raw offset, clamped by the helper; the entry built from Calendar
        // below differs in unit and in daylight handling.
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 211), String.valueOf(getTimezoneOffsetHours()));

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 74), ContextInfoUtils.getContextInfo(context));

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 28), AppInfoProvider.getChannel());

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 67), StringDecryptor.decryptString(new byte[]{}, 69));

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 37), com.bytedance.sdk.openadsdk.core.appinfo.AppInfoUtils.getSdkConfig());

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 123), com.bytedance.sdk.openadsdk.core.appinfo.AppInfoUtils.getOsVersion());

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 160), AdUtils2.getAppPackageName());

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 71), Locale.getDefault().getCountry());
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 19), Calendar.getInstance().getTimeZone().getID());
        // Uses the current offset in seconds, so daylight saving is included; UTC+5:30 gives 19800
        // here, while the whole-hour entry gives 5.
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 103), String.valueOf(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000));
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 130), getRomVersion());
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 108), Build.MANUFACTURER);
        // Writes the manufacturer under a second key only when the query returns a non-empty list;
        // a null or empty result leaves that key out of the map.
        ArrayList<String> queriedNames = QueryUtils.queryNames(context, NativeDecoder.decodeString(new byte[]{}, 200));
        if (queriedNames != null && !queriedNames.isEmpty()) {
            deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 195), Build.MANUFACTURER);
        }

        // Density is read twice: once here as a label for the standard buckets and once below as
        // the raw dpi number.
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 37), densityLabel(ScreenUtils2.getDensityDpi(context)));

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 146), String.valueOf(Build.VERSION.SDK_INT));

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 228), String.valueOf(ScreenUtils2.getDensityDpi(context)));
        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 136), Build.BRAND);
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 197), AppInfoProvider.getAppName());

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 141), AdUtils2.getAppVersionCode());
        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 241), AppInfoProvider.getBuildVersion());

        deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 124), Build.CPU_ABI);

        deviceInfo.put(NativeDecoder.decodeString(new byte[]{}, 147), DeviceHelper.getDeviceId(false));

        return deviceInfo;
    }

    /**
     * Returns without any request when the ad is null or canTrack is false. Each non-empty URL,
     * one from the action field and one from the extra field, is queued on its own, so one failing
     * does not stop the other.
     */
    public static void reportAtsEvents(AdInfo3 adInfo) {
        if (adInfo == null) return;
        if (!canTrack(adInfo)) return;

        String adLabel = com.bytedance.sdk.openadsdk.core.config.AdConfig3.getAction(adInfo);
        String parameter = com.bytedance.sdk.openadsdk.core.config.AdConfig3.getExtra(adInfo);
        if (!TextUtils.isEmpty(adLabel)) {
            // The callbacks carry ATSMethod markers, 1 for a response and 2 for a failure. Their
            // bodies are empty, so neither outcome changes state here.
            ImageLoader.load(adLabel).enqueue(new ImageCallback() {

                @Override
                @ATSMethod(1)
                public void onResponse(ImageResponse imageResponse) {

                }

                @Override
                @ATSMethod(2)
                public void onFailure(int code, String message, Throwable throwable) {

                }
            });
        }

        if (!TextUtils.isEmpty(parameter)) {
            ImageLoader.load(parameter).enqueue(new ImageCallback() {

                @Override
                @ATSMethod(1)
                public void onResponse(ImageResponse imageResponse) {

                }

                @Override
                @ATSMethod(2)
                public void onFailure(int code, String message, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Maps the standard dpi values 120, 160, 240, 320, 480 and 640 to a label each. Any other
     * value, such as 400 or 560, falls through to the innermost default label.
     */
    private static String densityLabel(int densityDpi) {
        if (densityDpi != 120) {
            if (densityDpi != 160) {
                if (densityDpi != 240) {
                    if (densityDpi != 320) {
                        if (densityDpi != 480) {
                            if (densityDpi != 640) {
                                return StringDecryptor.decryptString(new byte[]{}, 7);
                            } else {
                                return StringDecryptor.decryptString(new byte[]{}, 230);
                            }
                        } else {
                            return StringDecryptor.decryptString(new byte[]{}, 142);
                        }
                    } else {
                        return NativeDecoder.decodeString(new byte[]{}, 4);
                    }
                } else {
                    return NativeDecoder.decodeString(new byte[]{}, 193);
                }
            } else {
                return StringDecryptor.decryptString(new byte[]{}, 233);
            }
        } else {
            return StringDecryptor.decryptString(new byte[]{}, 17);
        }
    }

    /**
     * Both the SDK-wide switch and the per-ad config must be on. The SDK switch is checked first,
     * so when it is off the per-ad config is never consulted.
     */
    public static boolean canTrack(AdInfo3 adInfo) {
        return SdkVersion.isTrackingEnabled() && com.bytedance.sdk.openadsdk.core.config.AdConfig3.isEnabled(adInfo);
    }

    // Raw offset in whole hours, clamped to [-12, 12].
    private static int getTimezoneOffsetHours() {
        // Integer division by 3,600,000 ms truncates toward zero: UTC-3:30 (-12,600,000 ms)
        // becomes -3, UTC+5:45 becomes 5, and UTC+14 becomes 14 before the clamp brings it down to
        // 12.
        int timezoneOffset = TimeZone.getDefault().getRawOffset() / 3600000;
        if (timezoneOffset < -12) {
            timezoneOffset = -12;
        }
        if (timezoneOffset > 12) {
            timezoneOffset = 12;
        }

        return timezoneOffset;
    }

    /**
     * Starts with a fixed prefix for either of the two ROM kinds checked first. Otherwise it adds
     * an optional prefix, then the ROM name and a separator. Build.VERSION.INCREMENTAL is appended
     * in every branch. An exception is swallowed and the partly built text is returned, which may
     * be empty.
     */
    private static String getRomVersion() {
        StringBuilder romVersionInfo = new StringBuilder();
        try {
            if (DeviceFingerprint.isPrimaryRom()) {
                romVersionInfo.append(NativeDecoder.decodeString(new byte[]{}, 116));
            } else if (DeviceFingerprint.isSecondaryRom()) {
                romVersionInfo.append(StringDecryptor.decryptString(new byte[]{}, 189));
            } else {
                String manufacturerReadableName = DeviceFingerprint.getRomName();
                if (DeviceFingerprint.needsRomPrefix(manufacturerReadableName)) {
                    romVersionInfo.append(StringDecryptor.decryptString(new byte[]{}, 72));
                }

                // An empty ROM name adds neither the name nor the separator, so the result may be
                // only the optional prefix followed by the incremental build.
                if (!TextUtils.isEmpty(manufacturerReadableName)) {
                    romVersionInfo.append(manufacturerReadableName);
                    romVersionInfo.append(NativeDecoder.decodeString(new byte[]{}, 26));
                }
            }

            romVersionInfo.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }

        return romVersionInfo.toString();
    }
}
