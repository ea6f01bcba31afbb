// Stand-in for the ad SDK's internal HTTP client call (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public interface HttpCall {
    ClientRequest request();
}
