// Stand-in for a Kuaishou SDK internal not in the sources: Base64 encoder and decoder (android.util.Base64, no wrap).
package com.kwad.sdk.core.security;

import android.util.Base64;

public final class Base64Helper {
    private static final Encoder ENCODER = new Encoder();
    private static final Decoder DECODER = new Decoder();

    private Base64Helper() {
    }

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static final class Encoder {
        public byte[] encode(byte[] data) {
            return Base64.encode(data, Base64.NO_WRAP);
        }

        public String encodeToString(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static final class Decoder {
        public byte[] decode(byte[] data) {
            return Base64.decode(data, Base64.NO_WRAP);
        }

        public byte[] decode(String data) {
            return Base64.decode(data, Base64.NO_WRAP);
        }
    }
}
