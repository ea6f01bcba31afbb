// Stand-in for the ad SDK's web state listener (not in the sources): told when a state a web page reads changes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseResponseModel;

public interface WebListener {
    void onStateChanged(BaseResponseModel state);
}
