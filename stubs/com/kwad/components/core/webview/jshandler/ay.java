// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (the native side's page state calls,
// which reach no page here). Its bridge key is hidden in the SDK, so it has none here, and it answers nothing.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

public class ay implements BridgeHandler {
    public void tY() {
    }

    public void tZ() {
    }

    public void ua() {
    }

    public void ub() {
    }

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
