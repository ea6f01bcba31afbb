// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image.core;

public class ConfigEntry {
    public ConfigEntry() {}
    public ConfigEntry(int i, String string, Throwable throwable) {}
}
