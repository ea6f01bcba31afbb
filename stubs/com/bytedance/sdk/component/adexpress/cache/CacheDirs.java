// Stand-in for the ad SDK's internal CacheDirs (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.cache;

import java.io.File;

public class CacheDirs {
    public static File getBaseDir() { return null; }
}
