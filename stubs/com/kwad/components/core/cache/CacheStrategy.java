// Stand-in for a Kuaishou SDK internal not in the sources: one way of answering an ad request.
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;

public interface CacheStrategy {
    void requestAd(AdRequest adRequest);

    String getName();
}
