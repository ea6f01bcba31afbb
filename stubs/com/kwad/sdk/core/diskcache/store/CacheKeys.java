// Stand-in for the Kuaishou SDK's cache-key hash (not in the sources; its rule is hidden): the MD5 hex of the key,
// which fits DiskLruCache's key format.
package com.kwad.sdk.core.diskcache.store;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class CacheKeys {
    private CacheKeys() {
    }

    static String keyOf(String key) {
        if (key == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
