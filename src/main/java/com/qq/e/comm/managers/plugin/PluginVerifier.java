/*
 * Checks a plugin file against a signature. verifyFile hashes the file and turns the digest into
 * text with HexUtil. verifySignature then decrypts the Base64 signature with a built-in public key
 * and compares the result to that text. The key is parsed once, when the shared instance in
 * InstanceHolder is created; if parsing fails, available stays false and every check returns
 * false.
 */
package com.qq.e.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.common.text.StringDecryptor;

public class PluginVerifier {

    public final boolean available;
    public PublicKey publicKey;

    /**
     * 验证摘要是否正确
     */
    public boolean verifySignature(String sig, String digest) {
        // An empty digest, which verifyFile also produces when hashing fails, fails at once.
        if (TextUtils.isEmpty(digest)) {
            return false;
        }
        if (!available) {  // 公钥不可用时校验不通过
            return false;
        }
        String hash = null;
        // 验签
        // 公钥解密得到摘要信息，与传入摘要对比是否一致
        if (publicKey != null) {
            // A failure while decrypting leaves hash null, so the equals check below returns
            // false. The decrypted text is trimmed before comparing.
            byte[] bytes = Base64.decode(sig, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(new String(EMPTY_BYTES, NativeDecoder.decodeString(new byte[]{}, 255)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] decripted = cipher.doFinal(bytes);
                hash = new String(decripted, NativeDecoder.decodeString(new byte[]{}, 108)).trim();
            } catch (Throwable e) {
                GDTLogger.d(StringDecryptor.decryptString(new byte[]{}, 8));
            }
        }
        boolean isMatch = digest.equals(hash);
        GDTLogger.d(NativeDecoder.decodeString(new byte[]{}, 51) + isMatch + NativeDecoder.decodeString(new byte[]{}, 237) + digest + NativeDecoder.decodeString(new byte[]{}, 125) + hash);
        return isMatch;
    }

    /**
     * 根据插件文件计算摘要验证是否一致
     */
    public boolean verifyFile(String sig, File plugin) {
        // Missing files fail without hashing. The file is read in 16 KiB chunks; an exception
        // leaves digest empty, which verifySignature rejects.
        if (plugin == null || !plugin.exists()) {
            return false;
        }
        String digest = "";
        if (plugin.exists()) {
            FileInputStream fis = null;
            try {
                byte[] buffer = new byte[16 * 1024];
                int length;
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[]{}, 96));
                fis = new FileInputStream(plugin);
                while (true) {
                    if ((length = fis.read(buffer)) > 0) {
                        messageDigest.update(buffer, 0, length);
                    } else {
                        break;
                    }
                }
                digest = HexUtil.toHex(messageDigest.digest());
            } catch (Exception e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return verifySignature(sig, digest);
    }

    /**
     * INSTANCE is created on the first access to InstanceHolder, and class initialization makes
     * that happen once.
     */
    public static final class InstanceHolder {
        public static final PluginVerifier INSTANCE = new PluginVerifier();
    }

    /**
     * Any throwable while parsing the key is swallowed; available then stays false and publicKey
     * stays null.
     */
    public PluginVerifier() {
        boolean available = false;
        try {
            publicKey = parsePublicKey(StringDecryptor.decryptString(new byte[]{}, 200));
            available = true;
        } catch (Throwable e) {
        }
        this.available = available;
    }

    public static final byte EMPTY_BYTES[] = new byte[]{};

    /**
     * Decodes Base64 into X.509-encoded bytes and builds the key with KeyFactory. Three specific
     * failures are rethrown as plain Exceptions with separate messages; others propagate
     * unchanged.
     */
    public final PublicKey parsePublicKey(String publicKeyText) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKeyText, Base64.DEFAULT);

            KeyFactory keyFactory = KeyFactory.getInstance(StringDecryptor.decryptString(new byte[]{}, 250));
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(NativeDecoder.decodeString(new byte[]{}, 58));
        } catch (InvalidKeySpecException e) {
            throw new Exception(NativeDecoder.decodeString(new byte[]{}, 91));
        } catch (NullPointerException e) {
            throw new Exception(NativeDecoder.decodeString(new byte[]{}, 40));
        }
    }
}
