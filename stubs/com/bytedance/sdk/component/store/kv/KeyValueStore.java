// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.store.kv;

public class KeyValueStore {
    public int getInt(String string, int i) { return 0; }
    public void putInt(String string, int i) {}
}
