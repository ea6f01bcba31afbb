// Stand-in for the ad SDK's internal Plugin (not in the sources): only the members its callers use.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;

public class Plugin {
    public PluginClassLoader mClassLoader;
    public String mPkgName;
    private boolean installed;
    public Object getJsonConfig() { return null; }
    public Object getApiVersionCode() { return null; }
    public Object getInternalVersionCode() { return null; }
    public Object getVersion() { return null; }
    public java.util.List<String> mSharedHostSos = new java.util.ArrayList<>();
    public boolean isInstalled() { return installed; }
}
