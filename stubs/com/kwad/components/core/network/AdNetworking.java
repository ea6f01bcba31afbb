// Stand-in for a Kuaishou SDK internal not in the sources: the ad request sender. There is no ad network here:
// request() answers the listener with NetworkError.NETWORK_ERROR and builds no request.
package com.kwad.components.core.network;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;

import org.json.JSONException;

public abstract class AdNetworking {
    protected final ImpInfo impInfo;

    public AdNetworking(ImpInfo impInfo) {
        this.impInfo = impInfo;
    }

    public abstract NetworkRequest createRequest();

    public BaseResultData parseData(String response) throws JSONException {
        return AdResultData.createFromResponseJson(response, impInfo != null ? impInfo.adScene : null);
    }

    public void request(RequestListener listener) {
        if (listener != null) {
            listener.onError(null, NetworkError.NETWORK_ERROR.errorCode, NetworkError.NETWORK_ERROR.msg);
        }
    }
}
