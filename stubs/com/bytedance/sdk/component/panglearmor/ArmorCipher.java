// Stand-in for the ad SDK's internal ArmorCipher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

public class ArmorCipher {
    private static final ArmorCipher INSTANCE = new ArmorCipher();
    public static ArmorCipher getInstance() { return INSTANCE; }
    public String decrypt(String string) { return null; }
}
