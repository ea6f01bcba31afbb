// Stand-in for the ad SDK's internal CacheConfig (not in the sources): the preference stores' value cipher.
package com.bytedance.sdk.component.settings.cache;

import com.bytedance.sdk.component.crypto.cipher.Cipher;

public class CacheConfig extends Cipher {
}
