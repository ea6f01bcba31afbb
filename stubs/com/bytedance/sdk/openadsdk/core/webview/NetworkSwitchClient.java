// Stand-in for the ad SDK's cellular network-switch request client (not in the sources): no such request here,
// so a send answers the callback with a failure.
package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;

public class NetworkSwitchClient {
    private final Context context;
    private final RequestOptions options;

    public NetworkSwitchClient(Context context, RequestOptions options) {
        this.context = context;
        this.options = options;
    }

    public void send(String param, NetworkSwitchCallback callback) {
        if (callback != null) callback.onResult(false, -1, 0, "no network switch", null, null);
    }
}
