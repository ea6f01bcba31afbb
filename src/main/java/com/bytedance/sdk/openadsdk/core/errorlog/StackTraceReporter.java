/*
 * Collects error messages together with the caller's stack frames into JSON records, batches them,
 * and sends each batch to a server. reportWithStack filters each message through a global switch
 * and a once-per-calendar-day rule, then captures the stack on the calling thread. A pool task
 * builds the record and adds it to the shared pending list. The list is flushed when it reaches
 * three records, or when the app goes to the background while reporting is not paused. The
 * constructor registers the singleton with the SDK lifecycle tracker, so background flushes only
 * happen after getInstance has run.
 */
package com.bytedance.sdk.openadsdk.core.errorlog;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.model.ad.AdData;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.config3.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdRequestHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StackTraceReporter implements ActivityLifecycleTracker.ForegroundListener {

    private static final String TAG = "com.bytedance.sdk.openadsdk.core.x.vf";

    /**
     * The pool task flushes when the list holds this many records; with 3, adding the third record
     * sends all three in one request.
     */
    private static final int BATCH_SIZE = 3;

    /**
     * Holds records not yet sent. Because the list is copy-on-write, the loop in flushReports
     * walks a snapshot while pool tasks keep adding records.
     */
    private CopyOnWriteArrayList<JSONObject> pendingReports;
    private ActivityLifecycleTracker reportManager;
    /**
     * Maps each message text to the time in milliseconds it was first recorded. The map is static,
     * so every instance shares it, and this class only ever adds entries to it.
     */
    private static HashMap<String, Long> lastReportTimes = new HashMap<>();

    /**
     * Holds keys in the form class name, separator, method name; stackToJson drops any frame whose
     * key is in this set.
     */
    private static final HashSet ignoredFrames = new HashSet(Arrays.asList(
            new String[]{}
    ));

    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile StackTraceReporter instance;

    private StackTraceReporter() {
        this.pendingReports = new CopyOnWriteArrayList<>();
        // If the tracker is null, no listener is registered and only the batch-size rule ever
        // flushes.
        this.reportManager = AdSdkManager.getInstance().getLifecycleTracker();
        if (reportManager != null) {
            reportManager.setForegroundListener(this);
        }
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static StackTraceReporter getInstance() {
        if (instance == null) {
            synchronized (StackTraceReporter.class) {
                if (instance == null) {
                    instance = new StackTraceReporter();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEnterForeground() {

    }

    @Override
    public void onEnterBackground() {
        // Going to the background sends whatever is pending, even fewer than BATCH_SIZE records,
        // unless the SDK reports that reporting is paused.
        if (!AdSdkManager.getInstance().isReportPaused()) {
            flushReports();
        }
    }

    /**
     * Returns with nothing sent when the list is empty. Otherwise it nests all records under one
     * key in a single payload, empties the list and enqueues the request. The callbacks only log,
     * so records from a failed send are not put back.
     */
    private void flushReports() {
        if (pendingReports == null || pendingReports.size() <= 0) {
            return;
        }

        JSONArray allData = new JSONArray();
        for (JSONObject report : pendingReports) {
            allData.put(report);
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecryptor.decryptString(new byte[]{}, 248), allData);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        // The list is cleared before the request goes out, so records added after this point start
        // the next batch whatever the response is.
        pendingReports.clear();

        String url = AdUtils2.buildUrlAlt(StringDecryptor.decryptString(new byte[]{}, 193));
        AdRequestHandler handler = new AdRequestHandler(AdRequestFactory.getInstance().getNetwork().getClient());
        handler.setUrl(url);
        handler.sendJsonPrimary(payload, StringDecryptor.decryptString(new byte[]{}, 184));
        handler.enqueue(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader request, HttpResponse response) {
                if (response != null) {
                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 92), response.isSuccess(), response.getMessage());
                } else {
                    Logger2.log(StringDecryptor.decryptString(new byte[]{}, 40), NativeDecoder.decodeString(new byte[]{}, 72));
                }
            }

            @Override
            public void onFailure(BaseLoader request, IOException e) {
                Logger2.log(StringDecryptor.decryptString(new byte[]{}, 138), e.getMessage());
            }
        });
    }

    /**
     * Null ad data is dropped; otherwise the ad's message is the text used for both duplicate
     * suppression and the report.
     */
    public void reportEvent(int channel, AdData adData) {
        if (adData == null) {
            return;
        }
        reportWithStack(channel, adData.getMessage());
    }

    /**
     * The stored time counts as expired once the current time falls on a different calendar day in
     * the default time zone. For example, 23:59 followed by 00:01 the next day is expired after
     * only two minutes.
     */
    private boolean isExpired(Long time) {
        return !isSameDay(new Date(), new Date(time));
    }

    /**
     * Compares year, then month, then day of month, and each later comparison only runs when the
     * earlier ones matched.
     */
    private boolean isSameDay(Date date1, Date date2) {
        boolean isSameDay;

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        boolean isSameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        isSameDay = isSameMonth && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return isSameDay;
    }

    public void reportWithStack(final int channel, final String stackTrace) {

        // Both filters run on the caller's thread, so rejected messages never reach the thread
        // pool.
        if (!ReportSwitch.isEnabled()) {
            return;
        }

        if (!shouldReport(stackTrace)) {
            return;
        }

        // The stack is captured here, not inside the task, so the frames describe the code that
        // reported the error and not a pool thread.
        final StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 234)) {
            @Override
            public void run() {
                JSONObject record = buildReportJson(channel, stackTrace, stackElements);
                pendingReports.add(record);

                // With fewer than BATCH_SIZE records pending, the record waits for more records or
                // for the app to go to the background.
                if (pendingReports.size() < BATCH_SIZE) {
                    return;
                }

                try {
                    flushReports();
                } catch (OutOfMemoryError oom) {
                    Logger2.logError(oom);
                }
            }
        }, 1);
    }

    /**
     * stackElements must be a StackTraceElement[] or null. Any other type throws
     * ClassCastException in stackToJson, which this method does not catch.
     */
    private JSONObject buildReportJson(int channel, String stackTrace, Object stackElements) {
        JSONObject root = new JSONObject();
        // A JSONException from any put skips the remaining fields, and the partly filled record is
        // still returned and queued.
        try {
            root.put(StringDecryptor.decryptString(new byte[]{}, 204), stackTrace);
            root.put(StringDecryptor.decryptString(new byte[]{}, 165), AdSdkManager.getInstance().getAppId());
            root.put(NativeDecoder.decodeString(new byte[]{}, 192), AdUtils2.getAppVersionName());
            root.put(StringDecryptor.decryptString(new byte[]{}, 128), SdkVersion.VERSION);
            root.put(StringDecryptor.decryptString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 238));
            root.put(StringDecryptor.decryptString(new byte[]{}, 244), channel);
            root.put(StringDecryptor.decryptString(new byte[]{}, 178), System.currentTimeMillis());
            root.put(NativeDecoder.decodeString(new byte[]{}, 48), stackToJson(stackElements));
            root.put(NativeDecoder.decodeString(new byte[]{}, 129), NativeDecoder.decodeString(new byte[]{}, 204));
            root.put(StringDecryptor.decryptString(new byte[]{}, 4), DeviceInfoCollector.collectInfo(SdkContext.getContext(), channel));
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return root;
    }

    /**
     * Walks the frames from the top down and skips null and ignored frames. Each kept frame is
     * stored in its toString form, so the array holds plain strings.
     */
    private JSONArray stackToJson(Object stackElements) {
        JSONArray result = new JSONArray();
        if (stackElements == null) {
            return result;
        }

        StackTraceElement[] elements = (StackTraceElement[]) stackElements;
        for (StackTraceElement frame : elements) {
            if (frame == null) {
                continue;
            }

            // Builds the same class, separator, method key that ignoredFrames is checked against.
            String frameKey = frame.getClassName() + StringDecryptor.decryptString(new byte[]{}, 106) + frame.getMethodName();
            if (ignoredFrames.contains(frameKey)) {
                continue;
            }

            // Frames are collected up to the first one whose class has the cut-off prefix.
            String className = frame.getClassName();
            if (className != null && className.startsWith(NativeDecoder.decodeString(new byte[]{}, 133))) {
                break;
            }
            result.put(frame.toString());
        }
        return result;
    }

    // Suppresses repeats of a message on the calendar day it was first recorded.
    private boolean shouldReport(String stackTrace) {
        try {
            // A null or empty message is never reported.
            if (TextUtils.isEmpty(stackTrace)) {
                return false;
            }

            Long lastTime = lastReportTimes.get(stackTrace);
            // A stored time of zero is treated the same as never having seen the message.
            if (lastTime == null || lastTime == 0) {
                long now = System.currentTimeMillis();
                // Only a positive clock reading is stored. If the clock reads zero or less,
                // nothing is recorded and the message passes every time.
                if (now > 0) {
                    lastReportTimes.put(stackTrace, now);
                }
            } else if (!isExpired(lastTime)) {
                return false;
            }
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.logMessage(
                    StringDecryptor.decryptString(new byte[]{}, 72) + t.getMessage()
            );
            // Any error during the check lets the message through rather than dropping it.
            return true;
        }
        return true;
    }

    /**
     * Static accessors that let other code flush, read the pending list or build a record on a
     * given instance.
     */
    public static void flush(StackTraceReporter stackTraceReporter) {
        stackTraceReporter.flushReports();
    }

    public static CopyOnWriteArrayList getPendingReports(StackTraceReporter stackTraceReporter) {
        return stackTraceReporter.pendingReports;
    }

    public static JSONObject buildReport(StackTraceReporter stackTraceReporter, int channel, String stackTrace, Object stackElements) {
        return stackTraceReporter.buildReportJson(channel, stackTrace, stackElements);
    }
}
