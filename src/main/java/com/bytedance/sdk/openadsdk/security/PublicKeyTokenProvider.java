/*
 * Builds one SessionToken and caches it for the process. A random IV and key are joined into a
 * payload, and the payload is encrypted with a public key parsed from a Base64 X.509 string. The
 * result is stored Base64-encoded in the token. getToken is the entry point: createToken calls
 * encryptPayload, which gets the key from getPublicKey and runs publicKeyEncrypt. The parsed
 * PublicKey is cached after its first successful parse.
 */
package com.bytedance.sdk.openadsdk.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.common.text.StringDecryptor;

/**
 * 用公钥加密会话密钥的令牌提供者。
 */
public class PublicKeyTokenProvider {

    private static volatile PublicKeyTokenProvider instance;
    private static String reservedValue = NativeDecoder.decodeString(new byte[]{},2);
    private SessionToken cachedToken;

    /**
     * Must hold Base64 of an X.509-encoded public key. It is read only on the first successful
     * parse, so a change after that has no effect.
     */
    public static String publicKeyBase64 =NativeDecoder.decodeString(new byte[]{},66);
    private PublicKey publicKey = null;

    private PublicKeyTokenProvider() {
        // private
    }

    /**
     * Decodes publicKeyBase64 with NO_WRAP, wraps the bytes in an X509EncodedKeySpec and has a
     * KeyFactory build the key; malformed input throws.
     */
    private PublicKey parsePublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] publicKeyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptor.decryptString(new byte[]{},26));
        return keyFactory.generatePublic(keySpec);
    }

    private SessionToken createToken(Context context) {
        SessionToken token = new SessionToken();
        // IV and key are each 16 random characters from CryptoUtils.randomString().
        token.iv = CryptoUtils.randomString();
        token.key = CryptoUtils.randomString();
        // The payload is the IV, a decoded separator and then the key, so whoever decrypts it can
        // split the two parts.
        String payload = token.iv + NativeDecoder.decodeString(new byte[]{},124) + token.key;

        // Up to three attempts (retry 2, 1, 0), stopping once encryptedKey is non-empty. If all
        // three fail, the loop never sets encryptedKey, and the token is still returned with its
        // IV and key.
        for (int retry = 2; retry >= 0; retry--) {
            byte[] encrypted =  encryptPayload(context, payload);
            if (encrypted != null && encrypted.length > 0) {
                token.encryptedKey = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
            if (!TextUtils.isEmpty(token.encryptedKey)) {
                break;
            }
        }
        return token;
    }

    private PublicKey getPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // The key is cached only on success. A parse failure throws, and the next call tries the
        // parse again.
        if (this.publicKey ==null) {
            this.publicKey = parsePublicKey(context);
        }
        return this.publicKey;
    }

    public static PublicKeyTokenProvider getInstance() {
        if (instance == null) {
            synchronized (PublicKeyTokenProvider.class) {
                if (instance == null) {
                    instance = new PublicKeyTokenProvider();
                }
            }
        }
        return instance;
    }

    private byte[] publicKeyEncrypt(PublicKey publicKey, byte[] data) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException {
        // A new Cipher is created on every call, using a transformation name decoded at runtime.
        Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(new byte[]{},243));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    public SessionToken getToken(Context context) {
        // Once a token is cached, it is returned without taking the lock.
        if (this.cachedToken != null) {
            return this.cachedToken;
        }
        synchronized (this) {
            this.cachedToken = createToken(context);
            return this.cachedToken;
        }
    }

    private byte[] encryptPayload(Context context, String payload) {
        try {
            PublicKey key = getPublicKey(context);
            // The payload is turned into bytes with the platform default charset.
            return publicKeyEncrypt(key, payload.getBytes());
        } catch (Exception e) {
            // Ignore
        }
        // Any failure in parsing or encryption ends up here. createToken counts the null as a
        // failed attempt.
        return null;
    }

}
