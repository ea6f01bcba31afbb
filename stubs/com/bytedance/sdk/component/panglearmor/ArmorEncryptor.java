// Stand-in for the ad SDK's internal ArmorEncryptor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

public class ArmorEncryptor {
    private static final ArmorEncryptor INSTANCE = new ArmorEncryptor();
    public static ArmorEncryptor getInstance() { return INSTANCE; }
    public static boolean isSupported() { return false; }
    public byte[] encrypt(byte[] bs) { return null; }
}
