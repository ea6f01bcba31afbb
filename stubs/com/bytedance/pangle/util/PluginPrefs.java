// Stand-in for the ad SDK's internal PluginPrefs (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

public class PluginPrefs {
    public static PluginPrefs getInstance() { return null; }
    public void markProcessed(String string, Integer integer, boolean b) {}
}
