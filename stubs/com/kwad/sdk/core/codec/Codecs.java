// Stand-in for the Kuaishou SDK's codecs (not in the sources): Base64, the JDK's.
package com.kwad.sdk.core.codec;

import java.util.Base64;

public final class Codecs {
    private Codecs() {
    }

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
