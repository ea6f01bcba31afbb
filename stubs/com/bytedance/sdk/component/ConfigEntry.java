// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component;

public class ConfigEntry {
    public void log(String string, String string2) {}
    public void logThrowable(String string, Throwable throwable) {}
}
