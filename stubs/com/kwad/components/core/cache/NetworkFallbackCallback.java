// Stand-in for a Kuaishou SDK internal not in the sources: hands a network answer to the ad request's listener.
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;

public class NetworkFallbackCallback implements RequestListener {
    protected final AdRequest adRequest;

    public NetworkFallbackCallback(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void onSuccess(NetworkRequest request, BaseResultData data) {
        if (adRequest != null && adRequest.listener != null && data instanceof AdResultData) {
            adRequest.listener.onSuccess((AdResultData) data);
        }
    }

    @Override
    public void onError(NetworkRequest request, int errorCode, String msg) {
        if (adRequest != null && adRequest.listener != null) {
            adRequest.listener.onError(errorCode, msg);
        }
    }
}
