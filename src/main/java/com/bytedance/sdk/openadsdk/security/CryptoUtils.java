/*
 * Helpers that make random strings from a fixed alphabet and encrypt text with a key and IV given
 * as strings, returning Base64; TokenBroadcaster uses them with a session token's key and IV.
 */
package com.bytedance.sdk.openadsdk.security;

import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具方法。
 */
public class CryptoUtils {

    public static String randomString() {
        return randomString(16);
    }

    /**
     * Each character is drawn with SecureRandom from the first 62 characters of the decoded
     * alphabet. A length of 0 or less gives an empty string.
     */
    public static String randomString(int length) {
        String allowedChars = NativeDecoder.decodeString(new byte[]{},125);
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int index = 0; index < length; index++) {
            sb.append(allowedChars.charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    /**
     * 使用给定密钥和 IV 加密文本并返回 Base64 结果——被 {@link TokenBroadcaster} 使用。
     */
    public static String encryptAes(String key, String iv, String text) {
        try {
            // Key and IV are taken as UTF-8 bytes, so their byte lengths must suit the cipher, or
            // init throws and null is returned.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), NativeDecoder.decodeString(new byte[]{},179));
            Cipher cipher = Cipher.getInstance(NativeDecoder.decodeString(new byte[]{},106));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // The text is encoded with the platform default charset, unlike the key and IV.
            byte[] encryptedData = cipher.doFinal(text.getBytes());
            // NO_WRAP keeps the Base64 output on one line.
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{},119),
                    NativeDecoder.decodeString(new byte[]{},121),e);
        }
        // Reached only after an exception has been logged.
        return null;
    }

}
