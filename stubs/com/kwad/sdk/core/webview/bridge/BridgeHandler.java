// Stand-in for the ad SDK's JS bridge handler (bridge package form) (not in the sources): a web page calls it by key with a JSON
// string; it answers through the callback.
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.NonNull;

public interface BridgeHandler {
    @NonNull
    String getKey();

    void handleJsCall(String data, @NonNull ResultCallback callback);

    void onDestroy();
}
