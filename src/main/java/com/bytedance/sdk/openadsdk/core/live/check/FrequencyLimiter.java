/*
 * Keeps a per-tag counter in a lazily fetched key-value store and answers whether that counter is
 * still under a fixed cap. Each public counter method first calls ensureStorage, so the shared
 * static store is looked up on first use. If the factory returns null, reads count as 0 and writes
 * are skipped. Keys are built by appending the tag to a decoded prefix, so a null tag becomes the
 * text "null". reset sends an init notice through a bridge function before zeroing the count.
 */
package com.bytedance.sdk.openadsdk.core.live.check;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.valueset.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.util.function.Function;

import app.common.text.StringDecryptor;

public class FrequencyLimiter {

    /**
     * Shared by all methods and filled by ensureStorage; if the factory gives none it stays null
     * and every later call retries the lookup.
     */
    private static KeyValueStore storage;

    // The stored count for the tag must stay below 5.
    public static boolean isUnderLimit(String tag) {
        ensureStorage();
        // With no store the count is taken as 0, so the check passes; a stored 4 gives true and a
        // stored 5 gives false.
        return (storage != null
                ? storage.getInt(StringDecryptor.decode(new byte[]{}, 46).concat(String.valueOf(tag)), 0)
                : 0) < 5;
    }

    public static void reset(String tag) {
        // The notice goes out before the count is zeroed; a failure in it is logged inside
        // notifyInit and does not stop the reset.
        notifyInit();
        resetCount(tag);
    }

    private static void ensureStorage() {
        if (storage == null) {
            storage = CacheFactory.getStore(StringDecryptor.decode(new byte[]{}, 232));
        }
    }

    public static void increaseCount(String tag) {
        ensureStorage();
        try {
            if (storage != null) {
                // A missing entry reads as 0, so the first increase stores 1.
                int limitCount = storage.getInt(NativeDecoder.decode(new byte[]{}, 74).concat(String.valueOf(tag)), 0);
                storage.putInt(NativeDecoder.decode(new byte[]{}, 164).concat(String.valueOf(tag)), limitCount + 1);
            }
        } catch (Throwable e) {
            // Any error from the store is logged and swallowed, so callers never see it.
            Logger2.logError(e);
        }
    }

    public static void resetCount(String tag) {
        ensureStorage();
        try {
            if (storage != null) {
                // Writes 0 rather than removing the entry, so a later read sees 0 either way.
                storage.putInt(NativeDecoder.decode(new byte[]{}, 156).concat(String.valueOf(tag)), 0);
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public static void notifyInit() {
        try {
            // Bridge slot 4 may be absent, and then nothing is sent; the message uses method id
            // 100, expects no return value and carries one decoded string under key 0.
            Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction(4);
            if (function != null) {
                function.apply(ValueSetBuilder.create().methodId(100).returnType(Void.class)
                        .put(0, StringDecryptor.decode(new byte[]{}, 103)).build());
            }
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }
}
