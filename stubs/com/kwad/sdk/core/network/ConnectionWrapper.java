// Stand-in for the Kuaishou SDK's connection setup hook (not in the sources): leaves the connection as it is.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class ConnectionWrapper {
    private ConnectionWrapper() {
    }

    public static void wrapHttpURLConnection(HttpURLConnection conn) {
    }
}
