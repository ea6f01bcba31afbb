// Stand-in for the ad SDK's internal PangleArmorCrypto (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

public class PangleArmorCrypto {
    public static boolean isAvailable() { return false; }
    private static final PangleArmorCrypto INSTANCE = new PangleArmorCrypto();
    public static PangleArmorCrypto getInstance() { return INSTANCE; }
    public byte[] encryptBytes(byte[] bs) { return null; }
    public byte[] decryptBytes(byte[] bs) { return null; }
    public String decryptText(String string) { return null; }
}
