// Stand-in for the ad SDK's JS bridge answer (bridge package form) (not in the sources): a handler's result or error for the page.
package com.kwad.sdk.core.webview.bridge;

import com.kwad.sdk.core.JsonModel;

public interface ResultCallback {
    void onSuccess(JsonModel result);

    void onError(int code, String msg);
}
