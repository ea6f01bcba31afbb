// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (keeping the listener the page would
// call). Its bridge key is hidden in the SDK, so it has none here, and it answers nothing.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

public class ba implements BridgeHandler {
    public interface a {
        void ch();
    }

    private a listener;

    public ba(a listener) {
        this.listener = listener;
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
