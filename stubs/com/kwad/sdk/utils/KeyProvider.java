// Stand-in for a Kuaishou SDK internal not in the sources: the request keys. The keys are not in the sources, so
// there is none (empty); RequestCrypto then leaves data as it is.
package com.kwad.sdk.utils;

public final class KeyProvider {
    private KeyProvider() {
    }

    public static String getKey(int index) {
        return "";
    }
}
