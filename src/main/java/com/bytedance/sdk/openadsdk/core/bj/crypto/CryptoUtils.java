/*
 * Three helpers with no mutable state: a keyed MAC over a UTF-8 message, encryption with an RSA
 * public key given as Base64 X.509 text, and a symmetric cipher that encrypts or decrypts with one
 * IV shared by the class. Algorithm names are looked up at run time, and raw result bytes pass
 * through ByteEncoder.encode before they are returned.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.ByteEncoder;

public class CryptoUtils {
    /**
     * Read once at class load and used for both directions in symmetricCrypt, so a decrypt matches
     * an encrypt only when the same key is given.
     */
    private static final byte[] iv = StringDecryptor.decryptString(new byte[]{}, 196).getBytes();

    /**
     * 计算消息认证码
     *
     * @param message   原文
     * @param secretKey 密钥
     * @return String 编码后的认证码，失败时返回 null
     */
    public static String computeMac(String message, String secretKey) {
        try {
            // An empty or null secretKey throws an unchecked exception, which the catch below does
            // not handle.
            byte[] secretBytes = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretBytes, StringDecryptor.decryptString(new byte[]{}, 15));
            Mac mac = Mac.getInstance(NativeDecoder.decodeString(new byte[]{}, 235));
            mac.init(secretKeySpec);
            byte[] signature = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return ByteEncoder.encode(signature);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密RSA
     *
     * @param data      待加密内容
     * @param publicKey 公钥
     * @return 加密后的内容
     */
    public static String rsaEncrypt(byte[] data, String publicKey) {
        try {
            byte[] encodedKey = Base64.decode(publicKey, 0);
            KeyFactory keyFactory = KeyFactory.getInstance(NativeDecoder.decodeString(new byte[]{}, 183));
            // Bad Base64, a key the factory cannot parse or a failed cast all land in the catch
            // and return null, with nothing logged.
            RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Cipher cipher = Cipher.getInstance(NativeDecoder.decodeString(new byte[]{}, 201));
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The whole input goes through one doFinal, so data too long for a single RSA block
            // fails and returns null.
            return ByteEncoder.encode(cipher.doFinal(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 对称加解密
     * 加密时返回编码后的密文，解密时返回原文，失败时返回空字符串
     */
    public static String symmetricCrypt(boolean isEncrypt, byte[] source, String keyStr) {
        // Uses the platform default charset, unlike the UTF-8 in computeMac, and a key length the
        // cipher rejects makes the call return an empty string.
        byte[] key = keyStr.getBytes();
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, NativeDecoder.decodeString(new byte[]{}, 90));
            Cipher cipher = Cipher.getInstance(NativeDecoder.decodeString(new byte[]{}, 106));
            IvParameterSpec iv_parameterSpec = new IvParameterSpec(iv);
            if (isEncrypt) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv_parameterSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv_parameterSpec);
            }
            byte[] result = cipher.doFinal(source);
            // Decryption expects raw ciphertext bytes, so the encoded text from an encrypt call
            // must be turned back into bytes before it is passed in.
            return isEncrypt ? ByteEncoder.encode(result) : new String(result);
        } catch (Exception e) {
            return "";
        }
    }
}
