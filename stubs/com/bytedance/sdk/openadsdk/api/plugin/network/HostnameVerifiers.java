package com.bytedance.sdk.openadsdk.api.plugin.network;

import javax.net.ssl.HostnameVerifier;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class HostnameVerifiers {
    public static HostnameVerifier INSTANCE;
}
