/*
 * Shows debug toasts that describe a position's cache strategy; a toast appears only when
 * isDevelopMode and the SDK debug setting both return true.
 */
package com.kwad.components.core.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.SdkSettings;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ToastUtils;

public final class CacheLogger {

    /**
     * 展示调试用的Toast
     *
     * @param text 内容
     */
    private static void showDebugToast(String text) {
        // As written, isDevelopMode returns false after its registry lookup, so this check decides
        // whether the debug setting is ever consulted.
        if (!isDevelopMode()) {
            return;
        }
        if (SdkSettings.getInstance().isDebug()) {
            ToastUtils.showToast(ServiceProvider.getContext(), text);
        }
    }

    /**
     * 展示一个广告位的缓存策略
     *
     * @param cacheConfig 广告位的缓存配置
     */
    public static void showEntryInfo(AdCacheConfig cacheConfig) {
        int strategy = cacheConfig.getCacheStrategy();
        // The toast text is a fixed prefix followed by the numeric strategy key that
        // StrategyManager uses to look up a strategy.
        showDebugToast(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 172)).append(strategy).toString());
    }

    public static boolean isDevelopMode() {
        ComponentRegistry.get(DevelopMangerComponents.class);
        return false;
    }
}
