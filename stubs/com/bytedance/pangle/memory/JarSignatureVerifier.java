// Stand-in for the plug-in framework's v1 (JAR) signature verifier (not in the sources): no verification is done
// here, so no signature is ever reported valid: every call answers "unverified".
package com.bytedance.pangle.memory;

public class JarSignatureVerifier {
    public static ApkSignerInfo verify(String apk, boolean verifyFull) {
        throw new SecurityException("v1 signature unverified (no verifier in this build): " + apk);
    }
}
