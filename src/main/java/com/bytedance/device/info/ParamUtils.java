/*
 * Combines an integer config value from the core manager's map, a numeric field of a crash
 * report's JSON and a locally stored user id. When all are present and valid, they are joined with
 * the collector type into one string. That string is stored in the device info params when a
 * DeviceInfo is given, and otherwise directly in the report JSON. parseIntSafe and getConfigValue
 * are the helpers on this path.
 */
package com.bytedance.device.info;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.vf.core.CollectorType;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.report.device.CrashReport;
import com.bytedance.report.device.DeviceInfo;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamUtils {

    /**
     * Null or empty input returns 0 without logging; unparsable text such as "12a" also returns 0,
     * but the NumberFormatException is logged first.
     */
    public static int parseIntSafe(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return 0;
            } else {
                return Integer.parseInt(s);
            }
        } catch (NumberFormatException e) {
            LogUtils.logError(e);
            return 0;
        }
    }

    public static void attachCacheInfo(CrashReport crashReport, DeviceInfo deviceInfo, CollectorType collectorType) {
        if (crashReport == null || crashReport.getJson() == null || collectorType == null) {
            return;
        }
        JSONObject json = crashReport.getJson();
        // optLong yields 0 when the key is missing or not numeric, which the guard below treats as
        // absent.
        long reportValue = json.optLong(StringDecryptor.decryptString(new byte[]{}, 57));
        int configNumber = ParamUtils.parseIntSafe(ParamUtils.getConfigValue(StringDecryptor.decryptString(new byte[]{}, 53)));
        String userId = SdkContext.getLocalStore().loadString();

        // Stops if any part is unusable: a non-positive report value or config number, an empty
        // user id, a user id equal to a decoded placeholder, or a collector type with an empty
        // name.
        if (reportValue <= 0 || configNumber <= 0 || TextUtils.isEmpty(userId) || (StringDecryptor.decryptString(new byte[]{}, 214)).equals(userId) || TextUtils.isEmpty(collectorType.getName())) {
            return;
        }

        // The collector type is appended through its toString, not getName, so the name checked
        // above may differ from what is written.
        String cacheInfo = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 134)).append(configNumber).append(NativeDecoder.decodeString(new byte[]{}, 121)).append(userId).append(StringDecryptor.decryptString(new byte[]{}, 222)).append(reportValue).append(StringDecryptor.decryptString(new byte[]{}, 132)).append(collectorType).toString();
        // If a DeviceInfo is given but its params are null, nothing is written; the report JSON is
        // used only when deviceInfo itself is null.
        if (deviceInfo != null) {
            JSONObject deviceParams = deviceInfo.getParams();
            if (deviceParams != null) {
                try {
                    deviceParams.put(StringDecryptor.decryptString(new byte[]{}, 194), cacheInfo);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        } else {
            try {
                json.put(NativeDecoder.decodeString(new byte[]{}, 87), cacheInfo);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Returns null when there is no core manager, no map, no such key, or a value that is not a
     * String. For example, an Integer 5 gives null, which parseIntSafe then turns into 0.
     */
    public static String getConfigValue(String key) {
        if (SdkContext.getCoreManager() != null) {
            Map<String, Object> externalConfigMap = SdkContext.getCoreManager().getConfigMap();
            if (externalConfigMap != null) {
                Object value = externalConfigMap.get(key);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }
}
