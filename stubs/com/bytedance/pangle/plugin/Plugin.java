// Stand-in for the ad SDK's internal Plugin (not in the sources): only the members its callers use.
package com.bytedance.pangle.plugin;

public class Plugin {
    public static Object mClassLoader;
    public Object getJsonConfig() { return null; }
    public Object getApiVersionCode() { return null; }
    public Object getInternalVersionCode() { return null; }
    public Object getVersion() { return null; }
    public java.util.List<String> mSharedHostSos = new java.util.ArrayList<>();
}
