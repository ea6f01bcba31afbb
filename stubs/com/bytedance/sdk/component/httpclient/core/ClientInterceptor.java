// Stand-in for the ad SDK's internal ClientInterceptor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

import java.io.IOException;

public class ClientInterceptor {
    public ClientResponse intercept(ClientInterceptor.ClientChain clientChain) throws IOException { return null; }

    public static class ClientChain {
    }
}
