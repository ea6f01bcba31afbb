// Stand-in for the ad SDK's internal HttpClient (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api.http;

public class HttpClient extends com.bytedance.sdk.component.track.api.net.HttpClient {
}
