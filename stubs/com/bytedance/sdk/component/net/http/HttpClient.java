// Stand-in for the ad SDK's internal HttpClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class HttpClient {
}
