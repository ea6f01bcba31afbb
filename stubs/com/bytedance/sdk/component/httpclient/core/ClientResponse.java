// Stand-in for the ad SDK's internal ClientResponse (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.httpclient.core;

public class ClientResponse {
}
