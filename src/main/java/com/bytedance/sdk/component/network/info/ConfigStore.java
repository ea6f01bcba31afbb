/*
 * Saves and loads a single string per subSdkId through the store that ConfigManager holds for that
 * id. The key is a fixed prefix followed by the id, and only paramsType 1 reads or writes it. Both
 * methods swallow every exception, and a missing store is skipped.
 */
package com.bytedance.sdk.component.network.info;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.cache.ConfigManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 配置存储
 */
public class ConfigStore {

    /**
     * For any paramsType other than 1 the map stays empty, but the value is still logged and the
     * empty map is still passed to save.
     */
    public static void saveValue(Context context, int paramsType, String value, int subSdkId) {
        try {
            Map<String, String> cfgs = new LinkedHashMap<>();
            if (paramsType == 1) {
                cfgs.put(buildKey(subSdkId), value);
            }
            SdkLogger.log(NativeDecoder.decode(new byte[]{}, 64),
                    NativeDecoder.decode(new byte[]{}, 189).concat(String.valueOf(value)));
            if ( ConfigManager.getInstance().getConfig(subSdkId).getStore()!=null){
                ConfigManager.getInstance().getConfig(subSdkId).getStore().save(context, cfgs);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns "" when paramsType is not 1, the store is missing, loading throws, or the stored
     * value is not a String.
     */
    public static String loadValue(Context context, int paramsType, int subSdkId) {
        Object value = "";
        try {
            if (paramsType == 1) {
                if ( ConfigManager.getInstance().getConfig(subSdkId).getStore()!=null){
                    value = ConfigManager.getInstance().getConfig(subSdkId).getStore().load(context, buildKey(subSdkId), "");
                }
            }
        } catch (Exception e) {

        }
        return value instanceof String ? String.valueOf(value) : "";
    }

    /**
     * Appends the decimal id to the prefix; for example, id 7 gives the prefix followed by "7", so
     * each sub-SDK has its own key.
     */
    private static String buildKey(int subSdkId) {

        return NativeDecoder.decode(new byte[]{}, 52).concat(String.valueOf(subSdkId));
    }
}
