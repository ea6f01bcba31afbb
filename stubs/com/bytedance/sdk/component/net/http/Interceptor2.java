// Stand-in for the ad SDK's internal Interceptor2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

import com.bytedance.sdk.component.http.call.impl.Chain;
import com.bytedance.sdk.component.http.call.impl.InterceptorChain;
import com.bytedance.sdk.component.net.http.call.adapter.ChainAdapter;
import java.io.IOException;

public class Interceptor2 {
    public Response2 intercept(com.bytedance.sdk.component.http.call.impl.Chain chain) throws IOException { return null; }
    public Response2 intercept(Chain chain) throws IOException { return null; }
    /** The interceptor chain as the interceptors see it. */
    public interface Chain {
        HttpRequest request();
        Response2 proceed(HttpRequest request) throws IOException;
    }
    public Response2 intercept(InterceptorChain interceptorChain) { return null; }
    public Object intercept(ChainAdapter chainAdapter) { return null; }
}
