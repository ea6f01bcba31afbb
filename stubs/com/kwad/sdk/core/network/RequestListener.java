// Stand-in for a Kuaishou SDK internal not in the sources: the answer to a network request.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.model.BaseResultData;

public interface RequestListener {
    void onSuccess(NetworkRequest request, BaseResultData data);

    void onError(NetworkRequest request, int errorCode, String msg);
}
