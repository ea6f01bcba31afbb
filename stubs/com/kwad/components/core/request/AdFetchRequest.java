// Stand-in for a Kuaishou SDK internal not in the sources: the network request for one ad request.
package com.kwad.components.core.request;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.NetworkRequest;

public class AdFetchRequest implements NetworkRequest {
    public final AdRequest adRequest;

    public AdFetchRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
