// Stand-in for a Kuaishou SDK internal not in the sources: the network answer for TemplateDeduplicator, whose ads
// are sorted and deduplicated (TemplateDeduplicator.deduplicate) before they reach the ad request's listener.
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;

public class TemplateDeduplicatorCallback extends NetworkFallbackCallback {
    public TemplateDeduplicatorCallback(TemplateDeduplicator strategy, AdRequest adRequest, AdRequest original) {
        super(adRequest);
    }

    @Override
    public void onSuccess(NetworkRequest request, BaseResultData data) {
        if (data instanceof AdResultData) {
            AdResultData result = (AdResultData) data;
            result.setAdTemplateList(TemplateDeduplicator.deduplicate(result.getAdTemplateList()));
        }
        super.onSuccess(request, data);
    }
}
