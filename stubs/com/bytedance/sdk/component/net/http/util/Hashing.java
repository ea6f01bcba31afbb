// Stand-in for the ad SDK's internal Hashing helper (not in the sources): the MD5 hex digest of a string.
package com.bytedance.sdk.component.net.http.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
    private final String value;

    private Hashing(String value) {
        this.value = value;
    }

    public static Hashing of(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return new Hashing(hex.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String value() {
        return value;
    }
}
