/*
 * Verifies an APK's signature and returns its signer certificates as platform Signature objects.
 * loadSignatures opens the file once and runs a structural check. It then tries scheme v3 first,
 * falling back to v2 and then to the JAR (v1) verifier whenever the newer block is missing and the
 * caller's minimum scheme still allows the older one. toSignatures converts the certificate chains
 * from the v3 and v2 results. The file handle is closed in the finally block on every exit path,
 * including failures.
 */
package com.bytedance.pangle.memory;

import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.bytedance.pangle.reflect.SafeReflector;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorLogger;
import com.Oo.o.Oo.NativeDecoder;

import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import app.common.text.StringDecryptor;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SignatureLoader {

    /**
     * 加载签名信息
     * Tries the v3, then the v2, then the v1 signature scheme; {@code version} is the lowest scheme accepted.
     */
    public static ApkSignerInfo loadSignatures(String apk, int version) throws ApkVerifyException {
        // Any value above 3 names no supported scheme, so the call fails with code 4 before the
        // file is opened.
        if (version > 3) {
            throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 195) + version + NativeDecoder.decode(new byte[]{}, 72) + apk);
        }
        // Declared outside the try so that the finally block can close it whichever branch exits.
        RandomAccessFile f = null;
        try {
            try {
                f = new RandomAccessFile(apk, StringDecryptor.decrypt(new byte[]{}, 216));
            } catch (Exception e) {
                throw new ApkVerifyException(6, StringDecryptor.decrypt(new byte[]{}, 70) + version + StringDecryptor.decrypt(new byte[]{}, 172) + apk);
            }
            try {
                // A failure of this check is wrapped as code 4, so a file that fails it never
                // reaches the scheme verifiers.
                ApkFileChecker.check(apk, f, -262969152, 1896449818);
            } catch (Exception e) {
                throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 173) + apk + NativeDecoder.decode(new byte[]{}, 219), e);
            }
            try {
                ApkSignatureSchemeV3Verifier.VerifiedSigner result = ApkSignatureSchemeV3Verifier.verify(f, apk);
                // The single signer's chain is wrapped in a one-row array, which yields a
                // one-element Signature array.
                Signature[] v1 = toSignatures(new Certificate[][]{result.certs});
                int[] id = null;
                Signature[] v2 = null;
                // The lineage is optional, and without it the rotation certificates and flags stay
                // null. Flags are read at every index below the certificate count, so the flags
                // list must be at least that long.
                if (result.lineage != null) {
                    final int size = result.lineage.certs.size();
                    v2 = new Signature[size];
                    id = new int[result.lineage.flags.size()];
                    for (int i = 0; i < size; i++) {
                        v2[i] = new Signature(result.lineage.certs.get(i).getEncoded());
                        id[i] = result.lineage.flags.get(i);
                    }
                }
                // The 3 records that the v3 scheme is the one that succeeded.
                return new ApkSignerInfo(v1, 3, v2, id);
            } catch (NoV2SignatureException e) {
                // A missing v3 block is fatal only when the caller demands v3. With a minimum of 2
                // or lower, verification falls through to v2.
                if (version >= 3) {
                    throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 166) + apk, e);
                }
                if (version > 2) {
                    throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 208) + version + StringDecryptor.decrypt(new byte[]{}, 29) + apk);
                }
                try {
                    Certificate[][] v1 = ApkSignatureSchemeV2Verifier.verify(f, apk);
                    Signature[] v1Signatures = toSignatures(v1);
                    return new ApkSignerInfo(v1Signatures, 2);
                } catch (NoV2SignatureException e2) {
                    // The same rule applies one level down. A minimum of 2 rejects an APK that
                    // lacks a v2 block, while 1 or lower lets the JAR verifier run.
                    if (version >= 2) {
                        throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 171) + apk, e2);
                    }
                    if (version > 1) {
                        throw new ApkVerifyException(4, StringDecryptor.decrypt(new byte[]{}, 54) + version + StringDecryptor.decrypt(new byte[]{}, 201) + apk);
                    }
                    return JarSignatureVerifier.verify(apk, true);
                } catch (Exception e2) {
                    throw new ApkVerifyException(4, NativeDecoder.decode(new byte[]{}, 209) + apk + NativeDecoder.decode(new byte[]{}, 232), e2);
                }
            } catch (Exception e) {
                throw new ApkVerifyException(4, NativeDecoder.decode(new byte[]{}, 67) + apk + NativeDecoder.decode(new byte[]{}, 152), e);
            }
        } finally {
            // Close errors are swallowed so they cannot replace the result or the exception
            // already in flight.
            if (f != null) {
                try {
                    f.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Produces one Signature per signer row, so two chains give a two-element array.
     */
    public static Signature[] toSignatures(Certificate[][] certs) throws CertificateEncodingException {
        Signature[] ret = new Signature[certs.length];
        for (int i = 0; i < certs.length; i++) {
            // From Android P, the constructor taking the whole chain is used so that each
            // Signature keeps every certificate. If that constructor is unavailable or
            // instantiation throws, the slot stays null and the error is only logged.
            if (VersionUtils.isAtLeastP()) {
                Constructor constructorSafe = SafeReflector.getConstructor(Signature.class, Certificate[].class);
                if (constructorSafe != null) {
                    constructorSafe.setAccessible(true);
                }
                if (constructorSafe != null && constructorSafe.isAccessible()) {
                    try {
                        ret[i] = (Signature) constructorSafe.newInstance(new Object[]{certs[i]});
                    } catch (InstantiationException e) {
                        ErrorLogger.log(e);
                    } catch (IllegalAccessException e) {
                        ErrorLogger.log(e);
                    } catch (InvocationTargetException e) {
                        ErrorLogger.log(e);
                    }
                }
            } else {
                // Older releases keep only the first certificate of each chain.
                ret[i] = new Signature(certs[i][0].getEncoded());
            }
        }
        return ret;
    }
}
