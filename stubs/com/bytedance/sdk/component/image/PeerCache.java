// Stand-in for the ad SDK's internal PeerCache (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

public class PeerCache {
    public void put(String string, byte[] bs) {}
    public byte[] get(String string) { return null; }
}
