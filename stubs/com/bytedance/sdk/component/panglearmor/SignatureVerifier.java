// Stand-in for the ad SDK's internal SignatureVerifier (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

public class SignatureVerifier {
    public static boolean loadPublicKey(String string) { return false; }
    public static boolean verify(String string, String string2) { return false; }
}
