/*
 * Tracks which ads are still held in memory, keyed by placement id and ad id joined by a
 * separator, with each value held through a weak reference so tracking does not keep the object
 * alive. add stores objects that supply an ad template, remove drops a template's key, and
 * isCached lets the cache loader skip stored records whose ads are still live. One shared instance
 * is reached through getInstance.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public class AdReferenceCache {

    /**
     * Builds the key from a template; recordKey builds the same shape from a stored record, and
     * lookups in isCached only match entries from add when both produce the same string for the
     * same ids.
     */
    private static String templateKey(AdTemplate adTemplate) {
        final long posId = AdTemplateHelper.getPosId(adTemplate);
        final long adId = AdTemplateHelper.getAdId(adTemplate);
        return String.valueOf(posId) + NativeDecoder.decodeString(new byte[]{}, 153) + String.valueOf(adId);
    }

    @NonNull
    public static AdReferenceCache getInstance() {
        if (instance == null) {
            synchronized (AdReferenceCache.class) {
                if (instance == null) {
                    instance = new AdReferenceCache();
                }
            }
        }
        return instance;
    }

    private static String recordKey(CacheRecord record) {
        return String.valueOf(record.getPosId())
                + NativeDecoder.decodeString(new byte[]{}, 157)
                + String.valueOf(record.getAdId());
    }

    private ConcurrentHashMap<String, WeakReference<Object>> referenceMap = new ConcurrentHashMap<>();
    private static volatile AdReferenceCache instance;

    /**
     * An entry whose referent has been garbage-collected counts as not cached even though it stays
     * in the map; only a live referent gives true.
     */
    public final boolean isCached(CacheRecord record) {
        final String key = recordKey(record);

        LogCenter.debug(StringDecryptor.decryptString(new byte[]{},
                        207),
                NativeDecoder.decodeString(new byte[]{}, 30) + key);

        final boolean hasKey = referenceMap.containsKey(key);
        if (!hasKey) {
            return false;
        }
        final WeakReference<Object> reference = referenceMap.get(key);
        boolean notNull = reference != null && reference.get() != null;
        if (notNull) {
            LogCenter.debug(StringDecryptor.decryptString(new byte[]{},
                            89),
                    StringDecryptor.decryptString(new byte[]{},
                            194) + reference.get());
        }
        return notNull;
    }

    /**
     * Objects that do not provide an ad template are ignored; a second object for the same
     * placement and ad replaces the earlier reference.
     */
    public final void add(Object entry) {
        if (entry instanceof com.kwad.components.core.internal.api.AdTemplateProvider) {
            final AdTemplate template = ((com.kwad.components.core.internal.api.AdTemplateProvider) entry).getAdTemplate();
            String key = templateKey(template);
            referenceMap.put(key, new WeakReference<>(entry));
        }
    }

    /**
     * Only the ids matter, so any template with the same placement id and ad id clears the entry.
     */
    public final void remove(AdTemplate adTemplate) {
        String key = templateKey(adTemplate);
        referenceMap.remove(key);
    }
}
