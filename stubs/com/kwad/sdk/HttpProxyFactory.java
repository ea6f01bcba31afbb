// Stand-in for the Kuaishou SDK's proxy factory (not in the sources): the HttpURLConnection proxy.
package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.HttpUrlConnectionProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

public final class HttpProxyFactory {
    private HttpProxyFactory() {
    }

    public static AdHttpProxy createProxy() {
        return new HttpUrlConnectionProxy();
    }
}
