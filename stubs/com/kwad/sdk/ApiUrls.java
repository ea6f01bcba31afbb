package com.kwad.sdk;

/** Stand-in for the SDK's server address holder (not in the sources); the address is not known here. */
public final class ApiUrls {
    private ApiUrls() {
    }

    public static String getHostUrl() {
        return null;
    }
}
