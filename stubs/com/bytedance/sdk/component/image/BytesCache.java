// Stand-in for the ad SDK's internal BytesCache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

public class BytesCache {
    public byte[] get(String string) { return null; }
    public void put(String string, byte[] bs) {}
}
