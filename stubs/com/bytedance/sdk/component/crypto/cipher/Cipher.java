// Stand-in for the ad SDK's internal Cipher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.crypto.cipher;

public class Cipher {
}
