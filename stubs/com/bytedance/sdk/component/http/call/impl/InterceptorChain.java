// Stand-in for the ad SDK's internal InterceptorChain (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.http.call.impl;

import com.bytedance.sdk.component.net.http.HttpRequest;
import com.bytedance.sdk.component.net.http.Interceptor2;
import java.util.List;

public class InterceptorChain {
    public InterceptorChain() {}
    public InterceptorChain(List<Interceptor2> list, HttpRequest httpRequest) {}
}
