// Stand-in for the ad SDK's internal Chain (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.call.adapter;

import com.bytedance.sdk.component.httpclient.core.ClientResponse;

public class Chain {
    public static ClientResponse response;
}
