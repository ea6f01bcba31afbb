// Stand-in for the ad SDK's internal HTTP client protocol (not in the sources): only the name its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class HttpProtocol {
}
