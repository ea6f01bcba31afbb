/*
 * Provides static checks on the cached config and the settings JSON, plus initPlugin, which runs a
 * series of gates before starting the registered PluginService. Each gate that fails returns
 * silently without calling the callback.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SessionCounter;
import com.bytedance.sdk.openadsdk.core.config3.ConfigCache;
import com.bytedance.sdk.openadsdk.core.plugin.PluginFunction;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;

import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 插件开关控制
 */
public class PluginSwitch {
    /**
     * True only when the cached config version is exactly 1.
     */
    public static boolean isAdsEnabled() {
        return ConfigCache.getInstance().getVersion() == 1;
    }

    /**
     * Missing settings or a missing field read as 0; only the value 1 enables this flag.
     */
    public static boolean isInfoEnabled() {
        JSONObject settings = SdkContext.getInstance().getSettingsJson();
        if (settings == null) return false;
        return settings.optInt(NativeDecoder.decodeString(new byte[]{}, 6), 0) == 1;
    }

    public static boolean isDebugEnabled() {
        JSONObject settings = SdkContext.getInstance().getSettingsJson();
        if (settings == null) return false;
        return settings.optInt(StringDecryptor.decryptString(new byte[]{}, 101), 0) == 1;
    }

    /**
     * The SDK must be initialized and method 6 must return true. Then method 7 must return true,
     * or else SessionCounter must allow the call. After that, the service found by AutoService is
     * initialized with an adapter that relays its replies.
     */
    public static void initPlugin(final Function<SparseArray<Object>, Object> callback) {
        final Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction();
        if (!SdkContext.getInstance().isInitialized()) return;

        Object result = function.apply(RequestBuilder
                .builder()
                .method(6)
                .returns(Boolean.class)
                .param(0, NativeDecoder.decodeString(new byte[]{}, 119))
                .build());
        // A null or false result stops here.
        if (!(result != null && (Boolean) result)) {
            return;
        }

        Object enabledResult = function.apply(RequestBuilder
                .builder()
                .method(7)
                .returns(Boolean.class)
                .param(0, NativeDecoder.decodeString(new byte[]{}, 223))
                .build());
        // Stops only when both checks fail; for example, method 7 returning false while isAllowed
        // returns true still proceeds.
        if ((enabledResult == null || !(Boolean) enabledResult) && !SessionCounter.getInstance()
                .isAllowed(function, false)) {
            return;
        }

        // If no service is registered, nothing happens.
        PluginService service = AutoService.get(PluginService.class);
        if (service != null) {
            service.init(SdkContext.getContext(), new PluginFunction() {
                @Override
                public <T> T applyFunction(int method, PluginValueSet params, Class<T> retType) {
                    if (callback != null) {
                        SparseArray<Object> args = params.objectValue(-99999979,
                                SparseArray.class);
                        callback.apply(RequestBuilder
                                .builder()
                                .method(method)
                                .returns(Void.class)
                                .param(-99999979, args)
                                .build());
                    }
                    return null;
                }
            });
        }
    }
}
