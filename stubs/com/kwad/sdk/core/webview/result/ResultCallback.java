// Stand-in for the ad SDK's JS bridge answer (not in the sources): a handler's result or error for the page.
package com.kwad.sdk.core.webview.result;

import com.kwad.sdk.core.JsonModel;

public interface ResultCallback {
    void onSuccess(JsonModel result);

    void onError(int code, String msg);
}
