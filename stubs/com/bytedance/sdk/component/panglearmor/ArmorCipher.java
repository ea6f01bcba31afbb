// Stand-in for the ad SDK's internal ArmorCipher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor;

public class ArmorCipher {
    public static ArmorCipher getInstance() { return null; }
    public String decrypt(String string) { return null; }
}
