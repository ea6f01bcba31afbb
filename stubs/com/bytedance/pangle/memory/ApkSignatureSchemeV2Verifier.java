// Stand-in for the plug-in framework's APK signature scheme v2 verifier (not in the sources): no verification is
// done here, so no signature is ever reported valid: every call answers "unverified".
package com.bytedance.pangle.memory;

import java.io.RandomAccessFile;
import java.security.cert.Certificate;

public class ApkSignatureSchemeV2Verifier {
    public static Certificate[][] verify(RandomAccessFile apk, String path) throws NoV2SignatureException {
        throw new SecurityException("v2 signature unverified (no verifier in this build): " + path);
    }
}
