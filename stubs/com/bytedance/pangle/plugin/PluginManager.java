// Stand-in for the plug-in framework's PluginManager (not in the sources): only the members its callers use.
package com.bytedance.pangle.plugin;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    public static PluginManager getInstance() { return INSTANCE; }
    public Plugin getPlugin(String packageName) { return null; }
}
