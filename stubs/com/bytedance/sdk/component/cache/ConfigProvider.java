// Stand-in for the ad SDK's internal ConfigProvider (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache;

public class ConfigProvider {
    public int getId() { return 0; }
    public void clear() {}
    public boolean isEnabled() { return false; }
    public String getName() { return null; }
}
