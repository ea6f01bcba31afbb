// Stand-in for a Kuaishou SDK internal not in the sources: a prefetched ad with the kind of request that fetched it.
package com.kwad.components.core.prefetch;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class AdCacheItem {
    private final AdTemplate adTemplate;
    private final int cacheType;

    public AdCacheItem(AdTemplate adTemplate, int cacheType) {
        this.adTemplate = adTemplate;
        this.cacheType = cacheType;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public int getCacheType() {
        return cacheType;
    }

    public static List<AdTemplate> toAdTemplates(List<AdCacheItem> items) {
        List<AdTemplate> templates = new ArrayList<>();
        if (items != null) {
            for (AdCacheItem item : items) {
                if (item != null) {
                    templates.add(item.getAdTemplate());
                }
            }
        }
        return templates;
    }
}
