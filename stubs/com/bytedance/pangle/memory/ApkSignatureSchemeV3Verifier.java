// Stand-in for the plug-in framework's APK signature scheme v3 verifier (not in the sources): no verification is
// done here, so no signature is ever reported valid: every call answers "unverified".
package com.bytedance.pangle.memory;

import java.io.RandomAccessFile;
import java.security.cert.X509Certificate;
import java.util.List;

public class ApkSignatureSchemeV3Verifier {
    public static VerifiedSigner verify(RandomAccessFile apk, String path) throws NoV2SignatureException {
        throw new SecurityException("v3 signature unverified (no verifier in this build): " + path);
    }

    public static class VerifiedSigner {
        public X509Certificate[] certs;
        public SigningCertificateLineage lineage;
    }

    public static class SigningCertificateLineage {
        public List<X509Certificate> certs;
        public List<Integer> flags;
    }
}
