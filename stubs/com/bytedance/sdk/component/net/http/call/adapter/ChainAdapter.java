// Stand-in for the ad SDK's internal ChainAdapter (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.call.adapter;

import com.bytedance.sdk.component.httpclient.core.ClientInterceptor.ClientChain;

public class ChainAdapter {
    public ChainAdapter() {}
    public ChainAdapter(ClientChain clientChain) {}
}
