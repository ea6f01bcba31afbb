// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (of the TK package). Its bridge key
// is hidden in the SDK, so it has none here, and it answers nothing.
package com.kwad.components.core.webview.tachikoma.b;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

public class f implements BridgeHandler {

    @NonNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void handleJsCall(String data, @NonNull ResultCallback callback) {
    }

    @Override
    public void onDestroy() {
    }
}
