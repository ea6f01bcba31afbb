// Stand-in for the ad SDK's internal CacheStorage (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.cache;

import java.io.File;

public class CacheStorage {
    public static File getRootDir() { return null; }
}
