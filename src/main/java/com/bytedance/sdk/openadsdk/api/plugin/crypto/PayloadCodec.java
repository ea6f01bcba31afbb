/*
 * Encrypts and decrypts strings as self-contained payloads that carry their own random key and IV
 * ahead of the cipher text, leaving the cipher work to AesCrypto. encrypt stores the key as
 * generated but encrypts with its halves swapped, and decrypt swaps them back before decrypting,
 * so both must keep using rotateHalves the same way. encryptJson wraps the result in a JSON object
 * with a numeric marker.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.security.SecureRandom;
import java.util.Random;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class PayloadCodec {
    /**
     * On API 26 and above prefers the platform's strong SecureRandom, falling back to a default
     * instance if that lookup throws.
     */
    private static SecureRandom createRandom() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
                return new SecureRandom();
            }
        }
        return new SecureRandom();
    }

    // Layout: one version char, a 32-char key (used with its halves swapped), a 16-char IV, then the cipher text.
    public static String decrypt(String data) {
        // Empty input, or input shorter than 49 chars (1 + 32 + 16), is returned unchanged.
        if (!TextUtils.isEmpty(data) && data.length() >= 49) {
            String key = rotateHalves(data.substring(1, 33), 32);
            String iv = data.substring(33, 49);
            if (iv != null && key != null) {
                return AesCrypto.decrypt(data.substring(49), iv, key);
            }
        }
        return data;
    }

    public static String encrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // If newKey or newIv returns null, StringBuilder appends the text "null" in its place. The
        // ternary below yields null in that case too, which is appended the same way.
        String newKey = newKey();
        // Example: a key whose first 16 chars are A and last 16 are B is stored as AB but used as
        // BA. decrypt reads AB and rotates it back to BA.
        String rotatedKey = rotateHalves(newKey, 32);
        String newIv = newIv();
        StringBuilder payload = new StringBuilder("3")
                .append(newKey)
                .append(newIv)
                .append((rotatedKey != null && newIv != null)
                        ? AesCrypto.encrypt(data, newIv, rotatedKey)
                        : null);

        return payload.toString();
    }

    public static String newIv() {
        // 8 random bytes give 16 hex chars, and the length check turns a failed randomHex into
        // null.
        String randomHex = randomHex(8);
        return (randomHex == null || randomHex.length() != 16) ? null : randomHex;
    }

    public static JSONObject encryptJson(JSONObject source) {
        JSONObject result = new JSONObject();
        if (source == null) {
            return result;
        }
        try {
            String encrypted = encrypt(source.toString());
            // A non-empty encrypted payload is stored with the marker 3, matching the version
            // char. An empty result, or any thrown error, stores the plain JSON text with marker 0
            // instead, under other decoded keys.
            if (!TextUtils.isEmpty(encrypted)) {
                result.put(StringDecryptor.decryptString(new byte[]{}, 115), encrypted);
                result.put(StringDecryptor.decryptString(new byte[]{}, 42), 3);
            } else {
                result.put(StringDecryptor.decryptString(new byte[]{}, 243), source.toString());
                result.put(NativeDecoder.decodeString(new byte[]{}, 29), 0);
            }
            return result;
        } catch (Throwable e) {
            try {
                result.put(NativeDecoder.decodeString(new byte[]{}, 139), source.toString());
                result.put(StringDecryptor.decryptString(new byte[]{}, 161), 0);
            } catch (Throwable ignored) {
            }
            return result;
        }
    }

    public static String newKey() {
        String randomHex = randomHex(16);
        return (randomHex == null || randomHex.length() != 32) ? null : randomHex;
    }

    /**
     * Returns null unless value is non-null and exactly length chars long. For odd lengths the
     * longer second part comes first: length 5 "abcde" has half 2 and gives "cde" + "ab" =
     * "cdeab".
     */
    public static String rotateHalves(String value, int length) {
        if (value != null && value.length() == length) {
            int half = length / 2;
            return new StringBuilder(length)
                    .append(value.substring(half, length))
                    .append(value.substring(0, half))
                    .toString();
        }
        return null;
    }

    public static String randomHex(int byteCount) {
        // A fresh generator is built on every call, and any exception during generation or
        // encoding yields null.
        Random random = createRandom();
        try {
            byte[] bytes = new byte[byteCount];
            random.nextBytes(bytes);
            return HexDigest.toHex(bytes);
        } catch (Exception e) {
            return null;
        }
    }
}
