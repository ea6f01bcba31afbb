// Stand-in for a Kuaishou SDK internal not in the sources: the answer to one ad request.
package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdResultData;

public interface RequestListener {
    void onSuccess(AdResultData resultData);

    void onError(int code, String msg);
}
