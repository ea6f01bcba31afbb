// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.storage.keyvalue;

public class KeyValueStore {
    public void putString(String string, String string2) {}
    public String getString(String string, String string2) { return null; }
}
