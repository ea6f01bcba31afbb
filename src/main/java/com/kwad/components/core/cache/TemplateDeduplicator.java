/*
 * Sorts cached and network ad templates by ecpm and removes duplicates. requestAd fetches from the
 * network with a callback holding this object and the request. The static deduplicate sorts a list
 * with TemplateComparator (highest ecpm first, network before cached on ties), then keeps only the
 * first template for each ad id. Because sorting runs first, the copy kept for a repeated ad is
 * the best-ranked one.
 */
package com.kwad.components.core.cache;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 对缓存广告和从网络返回的广告列表按照 ECPM 排序，并去掉重复广告。
 */
public final class TemplateDeduplicator implements CacheStrategy {

    /**
     * Sorts the passed list in place, so the caller's order changes, and returns a new list.
     * Example: [A(ecpm 10, cached), B(20), A(10, network)] sorts to B, A-network, A-cached and
     * returns B and A-network.
     */
    public static List<AdTemplate> deduplicate(List<AdTemplate> list) {
        if (list == null) {
            return null;
        }
        // 1. sort by ecpm, descend
        Collections.sort(list, new TemplateComparator());

        // 2. remove duplication
        final List<AdTemplate> result = new ArrayList<>();
        final Set<Long> adIdSet = new HashSet<>();
        for (final AdTemplate adTpl : list) {
            long adId = AdTemplateHelper.getAdId(adTpl);
            if (!adIdSet.contains(adId)) {
                adIdSet.add(adId);
                result.add(adTpl);
            }
        }
        return result;
    }

    @Override
    public final void requestAd(AdRequest adRequest) {
        // The same request object fills both request arguments of the callback.
        NetworkLoader.requestFromNetwork(adRequest, new TemplateDeduplicatorCallback(this, adRequest, adRequest));
    }

    @Override
    public final String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 196);
    }

    /**
     * 对 List<AdTemplate> 按照 ECPM 倒序，相同时网络加载优先。
     */
    public static final class TemplateComparator implements Comparator {

        private static int compareTemplates(AdTemplate tpl1, AdTemplate tpl2) {
            // Subtracting tpl1's ecpm from tpl2's makes higher ecpm sort first. On equal ecpm, two
            // cached templates compare equal, and a cached tpl1 returns 1 so it falls behind a
            // network one.
            final int ecpmDiff = AdTemplateHelper.getEcpm(tpl2) - AdTemplateHelper.getEcpm(tpl1);
            if (ecpmDiff != 0) {
                return ecpmDiff;
            }

            final boolean tpl1Cached = tpl1.fromCache;
            final boolean tpl2Cached = tpl2.fromCache;
            if (tpl1Cached && tpl2Cached) {
                return 0;
            } else if (tpl1Cached) {
                // cached == this < that, put non-cached at first
                // result(AdTemplate) -> non-cached -> cached
                return 1;
            } else {
                return -1;
            }
        }

        @Override
        public final int compare(Object o1, Object o2) {
            return compareTemplates((AdTemplate) o1, (AdTemplate) o2);
        }
    }
}
