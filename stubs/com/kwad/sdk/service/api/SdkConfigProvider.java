package com.kwad.sdk.service.api;

/** Stand-in for the SDK's config service (not in the sources): the IP-direct switches DirectIpManager reads. */
public interface SdkConfigProvider {
    boolean isIpDirectEnabled();

    boolean isOtherIpsEnabled();

    int getIpDirectMaxLatency();
}
