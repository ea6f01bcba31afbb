/*
 * Symmetric block-cipher helpers: one turns a Base64 string into plaintext and the other turns
 * plaintext into a Base64 string, each using the bytes of the IV and key strings as given. The two
 * methods share no state. Each call builds a fresh key spec and Cipher, and failures inside its
 * try block come back as null.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.text.StringDecryptor;

public class AesCrypto {
    /**
     * 解密
     *
     * @param encrypt 待解密的字符串。
     * @param iv Iv aes算法偏移量。
     * @param key Key aes算法秘钥
     * @return 解密后的原文。
     */
    public static String decrypt(final String encrypt, final String iv, final String key) {
        // Null or empty input returns null before any decoding, so callers cannot tell it apart
        // from a failed decryption.
        if (TextUtils.isEmpty(encrypt)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(encrypt, Base64.DEFAULT);
            // Key and IV bytes come from the platform default charset, so their byte lengths must
            // suit the cipher; a length it rejects makes init throw and the method return null.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), NativeDecoder.decodeString(new byte[]{}, 205));
            Cipher cipher = Cipher.getInstance(NativeDecoder.decodeString(new byte[]{}, 247));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            return new String(cipher.doFinal(encrypted));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 加密
     *
     * @param source 待加密的字符串。
     * @param iv     Iv aes算法偏移量。
     * @param key    Key aes算法秘钥
     * @return 加密后的文本
     */
    public static String encrypt(String source, String iv, String key) {
        // Unlike in decrypt, the key spec is built outside the try, so an exception here reaches
        // the caller instead of becoming a null return.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), NativeDecoder.decodeString(new byte[]{}, 72));
        try {
            Cipher cipher = Cipher.getInstance(NativeDecoder.decodeString(new byte[]{}, 140));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = cipher.doFinal(source.getBytes(StringDecryptor.decryptString(new byte[]{}, 168)));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Throwable ignored) {
        }
        return null;
    }
}
