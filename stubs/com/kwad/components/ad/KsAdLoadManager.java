// Stand-in for a Kuaishou SDK internal not in the sources: the ad request runner. There is no ad network here:
// a request is answered on the listener with NetworkError.NETWORK_ERROR; loaded ads are kept.
package com.kwad.components.ad;

import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.NetworkError;

import java.util.ArrayList;
import java.util.List;

public final class KsAdLoadManager {
    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();
    private final List<Object> loadedAds = new ArrayList<>();

    private KsAdLoadManager() {
    }

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(AdRequest request) {
        if (request != null && request.listener != null) {
            request.listener.onError(NetworkError.NETWORK_ERROR.errorCode, NetworkError.NETWORK_ERROR.msg);
        }
    }

    public synchronized void addLoadedAds(List<?> ads) {
        if (ads != null) {
            loadedAds.addAll(ads);
        }
    }
}
