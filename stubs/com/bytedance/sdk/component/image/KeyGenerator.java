// Stand-in for the ad SDK's internal KeyGenerator (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.Cache2;

public class KeyGenerator {
    public Object generateKey(Cache2 cache2) { return null; }
    public Object generateRawKey(Cache2 cache2) { return null; }
}
