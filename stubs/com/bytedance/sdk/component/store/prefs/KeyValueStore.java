// Stand-in for the ad SDK's internal KeyValueStore (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.store.prefs;

public class KeyValueStore {
    public String getString(String string, String string2) { return null; }
}
