package com.bytedance.sdk.openadsdk.ats;

import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import java.io.File;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class StoreFactory {
    public static KeyValueStore getStore(String p0) { return null; }
    public static File getFile(String p0) { return null; }
}
