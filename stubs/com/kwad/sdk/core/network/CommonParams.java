// Stand-in for the Kuaishou SDK's common request headers (not in the sources): nothing is added, values are empty.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class CommonParams {
    private CommonParams() {
    }

    public static void applyTo(HttpURLConnection conn) {
    }

    public static String getUserAgent() {
        return "";
    }

    public static String getAppKey() {
        return "";
    }

    public static String getSdkVersion() {
        return "";
    }
}
