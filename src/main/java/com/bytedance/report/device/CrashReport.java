/*
 * Builds a crash report as one JSONObject through chained calls, each of which returns this. The
 * static create method seeds the report with timing, exception, process, memory and thread details
 * from a Throwable. The add methods then attach more sections, such as device parameters from
 * DeviceInfo, activity state, custom maps and string lists. Every write goes into the shared json
 * field, mostly through put, which logs a failed write instead of throwing. getJson hands the
 * finished object to the caller.
 */
package com.bytedance.report.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.activitytrack.ActivityTracker;
import com.bytedance.device.info.LogUtils;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.device.info.StackTraceUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReport {

    /**
     * The one store every method writes into; it is public, so outside code can also read or
     * change it directly.
     */
    public JSONObject json;

    public CrashReport() {
        this.json = new JSONObject();
    }

    public CrashReport(JSONObject json) {
        this.json = json;
    }

    /**
     * 支持int value
     *
     * @param value 值
     */
    public CrashReport addIntMap(Map<String, Integer> value) {
        // Each map entry becomes a small object with two fields, the key and its Integer value,
        // and all of them go into one array. The array is attached only after the loop, so an
        // exception midway attaches nothing. A null map instead stores an empty array and returns
        // at once.
        JSONArray array = new JSONArray();
        try {
            if (value == null) {
                json.put(StringDecryptor.decryptString(new byte[]{},73), array);
                return this;
            }

            for (String key : value.keySet()) {
                JSONObject tmp = new JSONObject();
                tmp.put(StringDecryptor.decryptString(new byte[]{},226), key);
                tmp.put(StringDecryptor.decryptString(new byte[]{},218), value.get(key));
                array.put(tmp);
            }
            json.put(StringDecryptor.decryptString(new byte[]{},38), array);
        } catch (Exception e) {
            return this;
        }

        return this;
    }

    public CrashReport addStringArray(List<String> list) {
        JSONArray array = new JSONArray();
        // A null list throws here, because put is only called after the loop.
        for (String s : list) {
            array.put(s);
        }
        this.put(StringDecryptor.decryptString(new byte[]{},88), array);
        return this;
    }

    public CrashReport addJson(JSONObject value) {
        // The object is attached as given, under one fixed key; any earlier value under that key
        // is replaced.
        this.put(NativeDecoder.decodeString(new byte[]{},90), value);
        return this;
    }

    public CrashReport addIntStrings(Map<Integer, String> customExceptions) {
        // A null or empty map writes nothing. Integer keys become decimal strings, so 404 becomes
        // "404". A failed entry is logged and skipped, and the other entries are still added.
        if (customExceptions != null && customExceptions.size() > 0) {
            JSONObject customExceptionsJson = new JSONObject();
            for (Integer key : customExceptions.keySet()) {
                try {
                    customExceptionsJson.put(String.valueOf(key), customExceptions.get(key));
                } catch (JSONException e) {
                    LogUtils.logError(e);
                }
            }
            try {
                this.json.put(StringDecryptor.decryptString(new byte[]{},22), customExceptionsJson);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
        }
        return this;
    }

    public CrashReport addCustomData(Map<? extends String, ? extends String> map) {
        if (map == null) {
            return this;
        }
        // This local shadows the field, so the entries go into a nested object that is then stored
        // under a single key of the report.
        JSONObject json = new JSONObject();

        //遍历Map
        for (String key : map.keySet()) {
            try {
                Object value = map.get(key);
                // With JSONObject.put, a null value removes the key, so entries whose value is
                // null do not appear in the nested object.
                json.put(key, value);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
        }
        this.put(StringDecryptor.decryptString(new byte[]{},195), json);

        return this;
    }

    public CrashReport setErrorCode(int errCode, String errMsg) {
        try {
            // Both puts share one try, so if the code fails to go in, the message is skipped too.
            this.json.put(NativeDecoder.decodeString(new byte[]{},167), errCode);
            this.json.put(StringDecryptor.decryptString(new byte[]{},176), errMsg);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return this;
    }

    public CrashReport addStringList(List<String> stringList) {
        JSONArray stringArray = new JSONArray();

        // Null and empty lists both store an empty array, but under a different key than a filled
        // list.
        if (stringList != null && !stringList.isEmpty()) {
            for (String s : stringList) {
                stringArray.put(s);
            }
            this.put(NativeDecoder.decodeString(new byte[]{},56), stringArray);
        } else {
            this.put(NativeDecoder.decodeString(new byte[]{},253), stringArray);
        }

        return this;
    }

    public CrashReport addMessage(@NonNull String exceptionSummary) {
        // TextUtils.isEmpty also accepts null, so a null summary is skipped without an exception,
        // despite the @NonNull annotation.
        if (!TextUtils.isEmpty(exceptionSummary)) {
            this.put(StringDecryptor.decryptString(new byte[]{},44), exceptionSummary);
        }
        return this;
    }

    public CrashReport addErrorInfo(DeviceInfo deviceInfo) {
        // DeviceInfo.create fills getParams; a DeviceInfo built only with its constructor
        // contributes whatever has been put into it so far.
        this.put(NativeDecoder.decodeString(new byte[]{},96), deviceInfo.getParams());
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public CrashReport addTime(long time) {
        try {
            // The raw milliseconds are stored before the formatter is built, so they stay in the
            // report even if the formatted date fails.
            this.put(StringDecryptor.decryptString(new byte[]{},146), time);
            SimpleDateFormat formatter2 = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{},224), Locale.getDefault());
            // The date is formatted in the device's current default locale and time zone, so the
            // same time value can give different strings on different devices.
            this.put(NativeDecoder.decodeString(new byte[]{},171), formatter2.format(new Date(time)));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return this;
    }

    public static CrashReport create(long time, Context context, @Nullable Thread t, @NonNull Throwable e) {
        // Zero is taken to mean no time was given, and the current time is used instead; the key
        // written a few lines below always gets the build time regardless.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        CrashReport crashReport = new CrashReport();
        crashReport.put(StringDecryptor.decryptString(new byte[]{},243), 1);
        crashReport.put(NativeDecoder.decodeString(new byte[]{},47), StringDecryptor.decryptString(new byte[]{},14));
        crashReport.put(StringDecryptor.decryptString(new byte[]{},186), System.currentTimeMillis());

        /* exception detail */
        crashReport.put(NativeDecoder.decodeString(new byte[]{},189), StackTraceUtils.toStackTraceString(e));
        crashReport.put(StringDecryptor.decryptString(new byte[]{},88), StackTraceUtils.isOutOfMemory(e));
        crashReport.put(StringDecryptor.decryptString(new byte[]{},38), time);

        /* process detail */
        crashReport.put(StringDecryptor.decryptString(new byte[]{},101), ProcessInfo.getProcessName(context));
        // The flag is written only for processes other than the main one, so its absence marks the
        // main process.
        if (!ProcessInfo.isMainProcess(context)) {
            crashReport.put(NativeDecoder.decodeString(new byte[]{},210), 1);
        }

        /* memory detail */
        ProcessInfo.putMemoryInfo(context, crashReport.getJson());

        /* thread detail */
        String blockThreadName = (t == null ? null : t.getName());
        if (blockThreadName != null) {
            crashReport.put(NativeDecoder.decodeString(new byte[]{},100), blockThreadName);
        }
        crashReport.put(NativeDecoder.decodeString(new byte[]{},235), StackTraceUtils.buildThreadDump(blockThreadName));
        return crashReport;
    }

    public CrashReport addActivityInfo(ActivityTracker activityTracker) {
        // Two sections come from the tracker: its own JSON and the running-tasks JSON.
        this.put(StringDecryptor.decryptString(new byte[]{},229), activityTracker.toJson());
        this.put(StringDecryptor.decryptString(new byte[]{},161), activityTracker.getRunningTasksJson());
        return this;
    }

    /**
     * Funnels writes from the builder methods and create through one try, so a failing write is
     * logged and the chain goes on. Per JSONObject.put, a null value removes the key.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        try {
            this.json.put(key, value);
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }
}
