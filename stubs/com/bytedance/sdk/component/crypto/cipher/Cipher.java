// Stand-in for the ad SDK's internal value cipher of the preference stores (not in the sources): version 0, the
// identity codec.
package com.bytedance.sdk.component.crypto.cipher;

public class Cipher {
    public int getVersion() {
        return 0;
    }

    public String encrypt(String value) {
        return value;
    }

    public String decrypt(String value) {
        return value;
    }
}
