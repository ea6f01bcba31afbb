// Stand-in for the ad SDK's internal Chain (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.http.call.impl;

import com.bytedance.sdk.component.net.http.HttpRequest;

public class Chain {
    public HttpRequest request() { return null; }
}
