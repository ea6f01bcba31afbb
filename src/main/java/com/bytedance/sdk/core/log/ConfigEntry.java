/*
 * Wraps a context and an InitConfig2 to supply the app id, process name, common params and a
 * header map for log reports. getCommonParams reads the config once and keeps the result.
 * getHeader asks the config on every call. When isInfoMissing finds required keys absent,
 * getHeader fills them from the package manager and application meta-data, and falls back to
 * ProcessInfo if that lookup throws.
 */
package com.bytedance.sdk.core.log;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.device.info.ProcessInfo;
import com.bytedance.vf.core.InitConfig2;

import java.util.HashMap;
import java.util.Map;


public class ConfigEntry {

    private InitConfig2 config;
    private Context context;
    private Map<String, Object> cache;

    public ConfigEntry(@NonNull Context context, @NonNull InitConfig2 config) {

        this.context = context;
        this.config = config;
    }

    public String getAppId() {
        return config.getAppId();
    }

    @NonNull
    public InitConfig2 getConfig() {
        return config;
    }

    public String getProcessName() {
        return ProcessInfo.getProcessName(context);
    }

    /**
     * The config's map is cached on the first call; if the config returns null, nothing is cached
     * and the next call asks again.
     */
    @Nullable
    public Map<String, Object> getCommonParams() {

        if (cache == null) {
            cache = config.getCommonParams();
        }

        return cache;
    }

    /**
     * 可以用来拿到一些基本信息
     * 从InitConfig中获取的信息不一定完整，这里获取下兜底
     */
    @Nullable
    public Map<String, Object> getHeader() {

        // Entries below are put into the map the config returned, so missing fields are filled in
        // place rather than in a separate map.
        Map<String, Object> headerMap = config.getHeader();

        // The result is never null: a null header becomes an empty map, which isInfoMissing always
        // reports as missing.
        if (headerMap == null) {
            headerMap = new HashMap<>(4);
        }

        if (isInfoMissing(headerMap)) {
            try {
                // 拿包信息和meta里面的信息
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                headerMap.put(NativeDecoder.decodeString(new byte[]{  }, 123), packageInfo.versionName);
                headerMap.put(NativeDecoder.decodeString(new byte[]{  }, 235), packageInfo.versionCode);

                // Only when this entry is unset: take the value from application meta-data, else
                // from another header entry, and put it under a further key even if it is still
                // null.
                if (headerMap.get(NativeDecoder.decodeString(new byte[]{  }, 195)) == null) {
                    Bundle metaData = packageInfo.applicationInfo.metaData;
                    Object metaValue = null;
                    if (metaData != null) {
                        metaValue = metaData.get(NativeDecoder.decodeString(new byte[]{ (byte) 213, (byte) 133, (byte) 195, (byte) 143, (byte) 211, (byte) 168, (byte) 229, (byte) 24, (byte) 125, (byte) 67, (byte) 34, (byte) 242, (byte) 245, (byte) 241, (byte) 204, (byte) 24, (byte) 215, (byte) 11, (byte) 236 }, 140));
                    }
                    if (metaValue == null) {
                        metaValue = headerMap.get(NativeDecoder.decodeString(new byte[]{  }, 34));
                    }
                    headerMap.put(StringDecryptor.decryptString(new byte[]{ (byte) 100, (byte) 81, (byte) 86, (byte) 106, (byte) 68, (byte) 51, (byte) 77, (byte) 111, (byte) 90, (byte) 98, (byte) 106, (byte) 57, (byte) 52, (byte) 54, (byte) 74, (byte) 83, (byte) 100, (byte) 86, (byte) 70, (byte) 115, (byte) 109, (byte) 72, (byte) 101, (byte) 76, (byte) 84, (byte) 65, (byte) 61, (byte) 61, (byte) 10 }, 152), metaValue);
                }

                // Returning here skips the fallback, so the fallback only runs when the package
                // lookup or a put throws; anything put before the throw stays in the map.
                return headerMap;
            } catch (Throwable e) {
            }

            // 取不到包信息时兜底
            headerMap.put(StringDecryptor.decryptString(new byte[]{  }, 49), ProcessInfo.getVersionName(context));
            headerMap.put(StringDecryptor.decryptString(new byte[]{  }, 207), ProcessInfo.getVersionCode(context));

            if (headerMap.get(StringDecryptor.decryptString(new byte[]{  }, 223)) == null) {
                headerMap.put(NativeDecoder.decodeString(new byte[]{  }, 99), headerMap.get(StringDecryptor.decryptString(new byte[]{  }, 31)));
            }
        }

        return headerMap;
    }

    /**
     * True for a null or empty map, when both of the first two keys are absent, or when either of
     * the last two is absent; e.g. a map holding only the second, third and fourth keys gives
     * false.
     */
    public static boolean isInfoMissing(Map<String, Object> headerMap) {

        return headerMap == null ||
                headerMap.isEmpty() ||
                ((!headerMap.containsKey(NativeDecoder.decodeString(new byte[]{  }, 169)) &&
                        !headerMap.containsKey(NativeDecoder.decodeString(new byte[]{  }, 75))) ||
                        !headerMap.containsKey(NativeDecoder.decodeString(new byte[]{  }, 16)) ||
                        !headerMap.containsKey(NativeDecoder.decodeString(new byte[]{  }, 186)));
    }
}
