// Stand-in for the plug-in framework's NoV2SignatureException (not in the sources): an APK without the signature
// block of the scheme asked for.
package com.bytedance.pangle.memory;

public class NoV2SignatureException extends Exception {
    public NoV2SignatureException(String message) {
        super(message);
    }
}
