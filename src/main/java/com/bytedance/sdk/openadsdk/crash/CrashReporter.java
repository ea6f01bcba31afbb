/*
 * Connects the SDK to a crash monitor. start registers a crash callback, initializes the monitor
 * with device and report-parameter providers, and after five seconds may send a log. Crash
 * callbacks go through handleCrash to reportCrash, which claims a crash only when its stack trace
 * text contains one of several markers. On a claim it tags the shared report parameters, and the
 * actual handling then runs on a pool thread through CrashHandler. allowReport rate-limits the
 * delayed log using a window/threshold setting and a timestamp list read and written through
 * loadRecords and saveRecords. The class holds no fields; all state lives in external singletons.
 */
package com.bytedance.sdk.openadsdk.crash;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.network.info.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfo;
import com.bytedance.sdk.openadsdk.core.AppLogInfo;
import com.bytedance.sdk.openadsdk.core.ReportParamsProvider;
import com.bytedance.sdk.openadsdk.core.SdkBuildInfo;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config5.AdConfigInitializer;
import com.bytedance.sdk.openadsdk.core.live.LiveAdManager;
import com.bytedance.sdk.openadsdk.core.meta.AppMeta;
import com.bytedance.sdk.openadsdk.core.config3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.util.AdUtils;
import com.bytedance.sdk.openadsdk.core.util.CrashHandler;
import com.bytedance.sdk.openadsdk.core.device2.DeviceFingerprint;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.monitor.core.InitConfig;
import com.bytedance.vf.core.SdkInitializer;
import com.bytedance.vf.core.ReportEvent;
import com.bytedance.monitor.report.ReportLog;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * Static-only entry points; start must run first, because it registers the callbacks through which
 * crashes reach handleCrash.
 */
public class CrashReporter {

    /**
     * Registers the crash callbacks before initializing the monitor, then schedules a one-off
     * delayed log send on the main handler.
     */
    private static void initMonitor(final Context context) {
        SdkInitializer.reportEvent(new ReportEvent() {
            @Override
            public boolean onCrash(final Throwable excption, final Thread thread) {
                try {
                    // The pool's closed flag is synced from AdConfigInitializer.enabled before
                    // anything is dispatched to ThreadPool below.
                    ThreadPoolConfig.INSTANCE.setClosed(AdConfigInitializer.enabled);
                    {
                        // Passing a null thread makes reportCrash read the stack from the
                        // throwable itself.
                        if (com.bytedance.sdk.openadsdk.crash.CrashReporter.handleCrash(excption, null)) {
                            // Handling is deferred to a pool thread so the callback can return
                            // true at once; the captured thread and throwable are handed to
                            // CrashHandler unchanged.
                            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 150)) {
                                @Override
                                public void run() {
                                    CrashHandler.getInstance().handleUncaughtException(thread, excption);
                                }
                            });
                            return true;
                        }
                    }
                    // Crashes whose stacks match none of reportCrash's markers are declined with
                    // false, and so is any failure inside the callback.
                    return false;
                } catch (Throwable t) {
                    return false;
                }
            }

            @Override
            public boolean checkMainThread() {
                try {
                    // With a null throwable, reportCrash inspects the main thread's current stack
                    // instead, so this reports whether the main thread is presently inside a
                    // matched code path.
                    if (com.bytedance.sdk.openadsdk.crash.CrashReporter.handleCrash(null, Looper.getMainLooper().getThread())) {
                        return true;
                    }
                } catch (Throwable ee) {

                }
                return false;

            }
        });
        // True with probability one in ten (nextInt(10) yields 0..9), drawn once per start call.
        boolean remotePrint = (new SecureRandom()).nextInt(10) == 0;
        // The last two arguments come from flag bits: the first is true when bit 2 is clear, the
        // second only when remotePrint won and bit 1 is clear.
        SdkInitializer.initialize(context.getApplicationContext(), new InitConfig() {
            @Override
            public Map<String, Object> getDeviceInfo() {
                final Map<String, Object> deviceInfo = new HashMap<>();
                String deviceId = AdSdkManager.getConfig().getCustomDeviceId();
                // A configured custom id takes priority; otherwise String.valueOf is used, so a
                // null id from AppLogInfo becomes the text "null" rather than a null value.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = String.valueOf(AppLogInfo.getInstance().getDeviceId());
                }
                deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 43), deviceId);
                deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 146), StringDecryptor.decryptString(new byte[]{}, 40));
                deviceInfo.put(NativeDecoder.decode(new byte[]{}, 143), NativeDecoder.decode(new byte[]{}, 53));
                deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 145), SdkBuildInfo.getVersion());
                deviceInfo.put(StringDecryptor.decryptString(new byte[]{}, 215), SdkBuildInfo.versionCode);
                return deviceInfo;
            }

            @Override
            public String getUserId() {
                return null;
            }

            @Override
            public String getSessionId() {
                return AppLogInfo.getInstance().getCurrentSessionId();
            }

            @Override
            public String getAppName() {
                String appName = AppInfo.getAppId();
                // Falls back to a fixed string when no app id is available.
                return TextUtils.isEmpty(appName) ? StringDecryptor.decryptString(new byte[]{}, 5) : appName;
            }

            @Override
            public List<String> getWhitelist() {
                return null;
            }

            @Override
            public Map<String, Integer> getIntParams() {
                return null;
            }

            @Override
            public Map<String, Object> getReportParams() {
                Map<String, Object> params = new HashMap<>();
                String userId = AppLogInfo.getInstance().getUserUniqueId();
                // The user unique id falls back to the app id, and the entry is written only if
                // one of them is non-empty.
                if (TextUtils.isEmpty(userId)) {
                    userId = AppInfo.getAppId();
                }
                if (!TextUtils.isEmpty(userId)) {
                    params.put(NativeDecoder.decode(new byte[]{}, 13), userId);
                }
                params.put(NativeDecoder.decode(new byte[]{}, 45), NetworkUtils.getNetworkName(context));
                params.put(StringDecryptor.decryptString(new byte[]{}, 212), AppLogInfo.getInstance().getDeviceId());
                params.put(NativeDecoder.decode(new byte[]{}, 73), AppLogInfo.getInstance().getInstallId());
                String sdkVersionName = AdUtils.getSdkVersionName();
                if (!TextUtils.isEmpty(sdkVersionName)) {
                    params.put(StringDecryptor.decryptString(new byte[]{}, 113), sdkVersionName);
                }
                String sdkVersionCode = AdUtils.getSdkVersionCode();
                // The version code is stored both as text and as a parsed Integer; if parsing
                // fails, a 0 is written under a separate key instead of the integer entry.
                if (!TextUtils.isEmpty(sdkVersionCode)) {
                    params.put(NativeDecoder.decode(new byte[]{}, 238), sdkVersionCode);
                    try {
                        params.put(StringDecryptor.decryptString(new byte[]{}, 159), Integer.valueOf(sdkVersionCode));
                    } catch (Exception e) {
                        params.put(NativeDecoder.decode(new byte[]{}, 165), 0);
                        e.getMessage();
                    }
                }
                params.put(StringDecryptor.decryptString(new byte[]{}, 145), StringDecryptor.decryptString(new byte[]{}, 100));
                params.put(NativeDecoder.decode(new byte[]{}, 234), SdkBuildInfo.versionCode);
                params.put(NativeDecoder.decode(new byte[]{}, 66), StringDecryptor.decryptString(new byte[]{}, 243));
                params.put(NativeDecoder.decode(new byte[]{}, 87), NativeDecoder.decode(new byte[]{}, 243));
                String channel = AppInfo.getChannel();
                params.put(StringDecryptor.decryptString(new byte[]{}, 104), channel);
                params.put(StringDecryptor.decryptString(new byte[]{}, 94), channel);
                params.put(StringDecryptor.decryptString(new byte[]{}, 22), DeviceFingerprint.getFingerprint());
                params.put(StringDecryptor.decryptString(new byte[]{}, 11), Build.CPU_ABI);
                params.put(StringDecryptor.decryptString(new byte[]{}, 233), Build.BRAND);
                params.put(NativeDecoder.decode(new byte[]{}, 47), SdkBuildInfo.getVersion());
                params.put(NativeDecoder.decode(new byte[]{}, 143), Locale.getDefault().getLanguage());
                params.put(StringDecryptor.decryptString(new byte[]{}, 56), String.valueOf(Build.VERSION.SDK_INT));
                try {
                    String version = Build.VERSION.RELEASE;
                    // The OS release string is capped at 10 characters; for example, a
                    // 12-character release keeps only its first 10.
                    if (version != null && version.length() > 10) {
                        version = version.substring(0, 10);
                    }
                    params.put(StringDecryptor.decryptString(new byte[]{}, 240), version);
                } catch (Exception e) {
                }
                params.put(StringDecryptor.decryptString(new byte[]{}, 65), AppInfo.getVersionName());
                params.put(NativeDecoder.decode(new byte[]{}, 12), String.valueOf(ScreenUtils2.getDensityDpi(context)));
                // Width and height are joined as a single string with a fixed separator between
                // them.
                params.put(NativeDecoder.decode(new byte[]{}, 74), ScreenUtils2.getScreenWidth(context) + StringDecryptor.decryptString(new byte[]{}, 58) + ScreenUtils2.getScreenHeight(context));
                return params;
            }
        }, (SdkContext.getInstance().getFlags() & 2) == 0,
                remotePrint && (SdkContext.getInstance().getFlags() & 1) == 0);
        // Runs once, 5000 ms after start, on the main thread, and does nothing when AppMeta
        // reports the SDK disabled.
        HandlerUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppMeta.isDisabled()) {
                    return;
                }

                final boolean adReportEnabled = SdkContext.getInstance().isReportEnabled();
                // allowReport is evaluated even when reporting is off, and it may append a
                // timestamp to the stored records as a side effect.
                final boolean allowReport = com.bytedance.sdk.openadsdk.crash.CrashReporter.allowReport();
                if (adReportEnabled && allowReport) {
                    SdkInitializer.sendLog(new ReportLog() {
                    });
                }
            }
        }, 5000);

    }

    public static boolean handleCrash(Throwable e, Thread thread) {
        return reportCrash(e, thread);
    }

    public static void start(Context context) {
        initMonitor(context);
    }

    // 规则：
    // 1、每一次崩溃都会记录时间
    // 2、配置由时间窗口（分钟）和阈值两部分组成，缓存最近的上报时间记录，
    //    记录数达到阈值时，判断最早一条与当前时间相差是否超过时间窗口，超过则上报，否则不上报
    public static boolean allowReport() {
        try {
            // With an empty setting, or a setting that lacks the expected separator or does not
            // split into exactly two parts, reporting is allowed without touching the records.
            String crashSetting = SdkContext.getInstance().getCrashRecords();
            if (TextUtils.isEmpty(crashSetting) || !crashSetting.contains(StringDecryptor.decryptString(new byte[]{}, 100))) {
                return true;
            }
            String[] crashSettingArr = crashSetting.split(NativeDecoder.decode(new byte[]{}, 63));
            if (crashSettingArr.length != 2) {
                return true;
            }
            String crashJustice = crashSettingArr[0];
            String crashThresholds = crashSettingArr[1];
            long justice = -1;
            int thresholds = -1;
            try {
                // The window is given in minutes and converted to milliseconds; for example, "10"
                // becomes 600000. A parse failure leaves -1, which the next check treats as
                // "allow".
                justice = Long.valueOf(crashJustice) * 60 * 1000;
                thresholds = Integer.valueOf(crashThresholds);
            } catch (Exception e) {
                Logger.w(StringDecryptor.decryptString(new byte[]{}, 196), NativeDecoder.decode(new byte[]{}, 118), e.getMessage());
            }
            // Thresholds above 60 or negative values are treated as invalid settings and allow
            // reporting, while a zero window or zero threshold blocks it.
            if (justice < 0 || thresholds < 0 || thresholds > 60) {
                return true;
            }
            if (justice == 0 || thresholds == 0) {
                return false;
            }
            // Average spacing per allowed report; for example, a 1-minute window with threshold 20
            // gives 3000 ms, which is below 5000, so reporting is refused and nothing is recorded.
            long itemJustice = justice / thresholds;
            if (itemJustice < 5000) {
                return false;
            }
            String crashRecords = loadRecords();
            StringBuilder builder = new StringBuilder();
            long crashTime = System.currentTimeMillis();
            // The first recorded crash is always allowed and starts the list with the current
            // time.
            if (TextUtils.isEmpty(crashRecords)) {
                builder.append(crashTime);
                saveRecords(builder.toString());
                return true;
            }
            String[] records = crashRecords.split(NativeDecoder.decode(new byte[]{}, 187));
            int recordsLength = records.length;
            // Once the list holds at least `thresholds` entries, the decision compares now with
            // the oldest entry, records[0], against the window. The list is then trimmed so it
            // keeps `thresholds` entries. For example, with threshold 3 and records [a,b,c,d], the
            // loop skips index 1 and keeps c and d, and then now is appended.
            if (recordsLength >= thresholds && recordsLength != 0) {
                long intervalTime = crashTime - Long.valueOf(records[0]);
                boolean useful = intervalTime > justice;
                for (int i = recordsLength - thresholds; i < recordsLength; i++) {
                    String record = records[i];
                    if (i != recordsLength - thresholds && !TextUtils.isEmpty(record)) {
                        builder.append(record).append(StringDecryptor.decryptString(new byte[]{}, 119));
                    }
                }
                builder.append(crashTime);
                saveRecords(builder.toString());
                return useful;
            } else {
                // Below the threshold every existing entry is kept, the current time is appended,
                // and reporting is allowed.
                for (int i = 0; i < recordsLength; i++) {
                    String record = records[i];
                    builder.append(record).append(StringDecryptor.decryptString(new byte[]{}, 200));
                }
                builder.append(crashTime);
                saveRecords(builder.toString());
                return true;
            }
        } catch (Exception e) {
            // Any unexpected failure, such as a non-numeric stored timestamp, is logged and falls
            // through to allowing the report.
            Logger.printError(e);
        }
        return true;

    }

    private static boolean reportCrash(Throwable e, Thread t) {
        // When crash reporting is disabled in the config, no crash is claimed, so the monitor
        // callbacks return false.
        if (AdSdkManager.getConfig().isCrashReportDisabled()) {
            return false;
        }
        StackTraceElement[] stackArr = null;
        // The throwable's stack wins over the thread's; if both are null, Arrays.toString returns
        // the text "null", which is then matched like any other stack string.
        if (null != e) {
            stackArr = e.getStackTrace();
        } else if (null != t) {
            stackArr = t.getStackTrace();
        }
        String stackStr = Arrays.toString(stackArr);
        boolean isCollected = false;
        // The crash is claimed if the flattened stack text contains any one of these markers;
        // otherwise the method returns false with no side effects.
        if (stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 233)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 32)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 189)) || stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 231)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 110)) || stackStr.contains(
                NativeDecoder.decode(new byte[]{}, 33)
        ) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 172)) || stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 1)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 71))) {

            // Extra tags are added only when the provider returns a map. Two of the tags are
            // optional, and of the last pair exactly one is always written, chosen by whether any
            // of four markers appear.
            Map<String, String> reportParams = ReportParamsProvider.getInstance().getParams();
            if (reportParams != null) {
                if (stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 230))) {
                    reportParams.put(StringDecryptor.decryptString(new byte[]{}, 117), NativeDecoder.decode(new byte[]{}, 254));
                }
                if (stackStr.contains(LiveAdManager.class.getPackage().getName()) || stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 124)) || stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 250))) {
                    reportParams.put(StringDecryptor.decryptString(new byte[]{}, 28), NativeDecoder.decode(new byte[]{}, 188));
                }
                if (stackStr.contains(NativeDecoder.decode(new byte[]{}, 113)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 200)) || stackStr.contains(StringDecryptor.decryptString(new byte[]{}, 155)) || stackStr.contains(NativeDecoder.decode(new byte[]{}, 148))) {
                    reportParams.put(StringDecryptor.decryptString(new byte[]{}, 179), NativeDecoder.decode(new byte[]{}, 162));
                } else {
                    reportParams.put(StringDecryptor.decryptString(new byte[]{}, 74), NativeDecoder.decode(new byte[]{}, 194));
                }

                // The parameters are fetched from the provider again here rather than by reusing
                // the local reportParams variable.
                SdkInitializer.reportParams(ReportParamsProvider.getInstance().getParams());
            }
            // The crash counts as claimed once a marker matched, even if no parameter map was
            // available to tag.
            isCollected = true;
        }
        return isCollected;
    }

    /**
     * Returns the stored timestamp list for allowReport, or an empty string when nothing has been
     * saved.
     */
    public static String loadRecords() {
        SettingsCache tSp = SettingsCache.getInstance();
        String records = tSp.getStringSetting(StringDecryptor.decryptString(new byte[]{}, 71), "");
        return records;
    }


    /**
     * Overwrites the stored timestamp list with the string built by allowReport.
     */
    public static void saveRecords(String str) {
        SettingsCache tSp = SettingsCache.getInstance();
        tSp.putStringSetting(StringDecryptor.decryptString(new byte[]{}, 126), str);
    }

}
