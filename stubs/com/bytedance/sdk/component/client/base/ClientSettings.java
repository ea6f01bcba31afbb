// Stand-in for the ad SDK's internal ClientSettings (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.client.base;

public class ClientSettings {

    public static class Builder extends com.bytedance.sdk.component.httpclient.core.HttpClient.Builder {
    }
}
