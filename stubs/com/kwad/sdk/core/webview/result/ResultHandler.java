// Stand-in for the ad SDK's JS bridge handler (not in the sources): a web page calls it by key with a JSON
// string; it answers through the callback.
package com.kwad.sdk.core.webview.result;

import androidx.annotation.NonNull;

public interface ResultHandler {
    @NonNull
    String getKey();

    void handle(String data, @NonNull ResultCallback callback);

    void onDestroy();
}
