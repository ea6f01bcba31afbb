/*
 * Keeps a per-key show count in a key-value store as a small JSON object mapped from a date string
 * to a count. recordShow increments it, and isLimitReached compares today's count with the limit
 * from SdkContext.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ShowCounter {

    // Only the current day's count is kept; older dates are dropped on each write.
    private static void incrementCount(String key) {
        // Empty or null keys are ignored, so nothing is stored for them.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        KeyValueStore store = CacheFactory.getStore(StringDecryptor.decryptString(new byte[]{}, 169));
        try {
            JSONObject counts = new JSONObject();
            String stored = store.getString(key, "");
            if (TextUtils.isEmpty(stored)) {
                counts = new JSONObject();
            } else {
                counts = new JSONObject(stored);
            }
            String dateKey = getDateKey();
            int optInt = counts.optInt(dateKey, 0);
            JSONObject updated = new JSONObject();
            // For example, stored {d1: 3} with today d1 becomes {d1: 4}; with today d2 it becomes
            // {d2: 1}.
            updated.put(dateKey, optInt + 1);
            store.putString(key, updated.toString());
        } catch (Exception ignored) {
        }
    }

    public static void recordShow(String key) {
        incrementCount(key);
    }

    /**
     * Returns false when the key is empty, nothing is stored, the limit is zero or less, or any
     * exception occurs.
     */
    public static boolean isLimitReached(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            String stored = CacheFactory.getStore(NativeDecoder.decodeString(new byte[]{}, 94)).getString(key, "");
            if (TextUtils.isEmpty(stored)) {
                return false;
            }
            int limit = SdkContext.getInstance().getShowLimit();
            if (limit <= 0) {
                return false;
            }
            // A count saved under an earlier date reads as 0, so the limit resets each day; for
            // example, with limit 3 and today's count 3 the result is true.
            int optInt = new JSONObject(stored).optInt(getDateKey(), 0);
            if (optInt >= limit) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getDateKey() {
        try {
            return new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 82)).format(new Date(System.currentTimeMillis()));
        } catch (Exception ignored) {
            return null;
        }
    }
}
