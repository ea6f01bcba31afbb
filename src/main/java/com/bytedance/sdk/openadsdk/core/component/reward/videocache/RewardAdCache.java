/*
 * Stores one ad per code id in a key-value store as JSON text and rebuilds the ad from that text
 * on read. Both directions catch every Throwable, so any failed read yields null and a failed
 * write is dropped without notice.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.videocache;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.device2.AdSlotJson;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;

public class RewardAdCache {
    private final static KeyValueStore cache = CacheFactory.create(NativeDecoder.decodeString(new byte[]{}, 23));

    public AdData getCachedAd(String codeId) {
        try {
            final String ret = cache.get(codeId, (String) null);
            return AdSlotJson.parseAdSlot(ret);
        } catch (Throwable t) {
            return null;
        }
    }

    public void saveAd(String codeId, AdData adSlot) {
        try {
            // Null ads and empty code ids are skipped silently.
            if (adSlot != null && !TextUtils.isEmpty(codeId)) {
                final String ret = AdSlotJson.toJson(adSlot, codeId).toString();
                cache.put(codeId, ret);
            }
        } catch (Throwable ignored) {
        }
    }
}
