// Stand-in for the ad SDK's internal KvStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage.kv;

public class KvStore {
    public String getString(String string, String string2) { return null; }
    public void remove(String string) {}
}
