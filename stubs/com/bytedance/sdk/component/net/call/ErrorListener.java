// Stand-in for the ad SDK's internal HTTP client failure listener (not in the sources): told when a call fails.
package com.bytedance.sdk.component.net.call;

import com.bytedance.sdk.component.httpclient.core.HttpCall;
import com.bytedance.sdk.component.httpclient.core.HttpProtocol;
import com.bytedance.sdk.component.net.http.call.adapter.Cache;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

public interface ErrorListener extends Cache {
    void reportConnectFailure(HttpCall call, InetSocketAddress address, Proxy proxy, HttpProtocol protocol, IOException e);

    void reportFailure(HttpCall call, IOException e);
}
