// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (on the page's web context). Its
// bridge key is hidden in the SDK, so it has none here, and it answers nothing.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.core.webview.b_2;

public class m implements BridgeHandler {
    private final b_2 webContext;

    public m(b_2 webContext) {
        this.webContext = webContext;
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
