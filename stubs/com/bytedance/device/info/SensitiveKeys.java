// Stand-in for the ad SDK's internal SensitiveKeys (not in the sources): only the members its callers use.
package com.bytedance.device.info;

import java.util.Set;

public class SensitiveKeys {
    public static Set<String> getSensitiveKeys() { return null; }
}
