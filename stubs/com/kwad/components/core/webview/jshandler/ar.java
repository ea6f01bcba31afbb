// Stand-in for a Kuaishou SDK internal not in the sources: a web JS bridge handler (on the page's URL, keeping the
// listener for the page's load state). Its bridge key is hidden in the SDK, so it has none here, and it answers
// nothing.
package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;

public class ar implements BridgeHandler {
    /** The page's load state. */
    public static class a {
        public int status;
    }

    public interface b {
        void a(a state);
    }

    private b listener;
    private final String url;

    public ar(b listener, String url) {
        this.listener = listener;
        this.url = url;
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
