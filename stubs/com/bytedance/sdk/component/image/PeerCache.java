// Stand-in for the ad SDK's internal PeerCache (not in the sources): only the members its callers use.
// Keeps the bytes put under a key in memory and hands them back.
package com.bytedance.sdk.component.image;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PeerCache {
    private final Map<String, byte[]> entries = new ConcurrentHashMap<>();

    public void put(String string, byte[] bs) {
        if (string != null && bs != null) entries.put(string, bs);
    }
    public byte[] get(String string) { return string == null ? null : entries.get(string); }
}
