/*
 * Converts strings to and from Base64 text with a javax.crypto Cipher. The key and IV come in as
 * strings, and their default-charset bytes become the key material and the IV. The algorithm and
 * transformation names are resolved at runtime through decoder helpers. Both methods log any
 * failure and return null.
 */
package com.bytedance.sdk.component.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.text.StringDecryptor;

public class AesUtils {
    /**
     * Base64-decodes data, decrypts it, and builds the result from the plaintext bytes in the
     * platform default charset. Null or empty data returns null before any cipher work is done.
     */
    public static String decrypt(String data, String iv, String key) {
        try {
            if (TextUtils.isEmpty(data)) {
                return null;
            }

            byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), NativeDecoder.decodeString(new byte[]{}, 199));
            Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(new byte[]{}, 185));
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv.getBytes()));
            byte[] decryptedBytes = cipher.doFinal(encrypted);
            return new String(decryptedBytes);
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
            return null;
        }
    }


    public static String encrypt(String data, String iv, String key) {
        // The key spec is built before the try, so a null key throws to the caller here instead of
        // returning null.
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), StringDecryptor.decryptString(new byte[]{}, 252));
        try {
            Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(new byte[]{}, 205));
            cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv.getBytes()));
            // The plaintext is encoded with a charset name resolved at runtime, while decrypt
            // decodes with the default charset.
            byte[] encrypted = cipher.doFinal(data.getBytes(NativeDecoder.decodeString(new byte[]{}, 62)));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
            return null;
        }
    }
}
