// Stand-in for the ad SDK's obfuscated request-header helper `p` (not in the sources): the default user agent, which here is
// the platform's own HTTP agent.
package com.kwad.sdk.core.network;

public final class p {
    private p() {
    }

    public static String getDefaultUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
