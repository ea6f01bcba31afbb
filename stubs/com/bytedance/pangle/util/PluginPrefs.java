// Stand-in for the ad SDK's internal PluginPrefs (not in the sources): only the members its callers use, kept in
// memory. The entry putPluginPath writes is the one getPluginAlias reads (PluginInstaller installs a signed plug-in
// under its signature's package and later looks its files up under that alias).
package com.bytedance.pangle.util;

import java.util.HashMap;
import java.util.Map;

public class PluginPrefs {
    private static final PluginPrefs INSTANCE = new PluginPrefs();
    private final Map<String, Boolean> versionEnabled = new HashMap<>();
    private final Map<String, String> aliases = new HashMap<>();
    private final Map<String, String> pluginDirs = new HashMap<>();

    public static PluginPrefs getInstance() { return INSTANCE; }
    public void markProcessed(String string, Integer integer, boolean b) {}

    public synchronized boolean isVersionEnabled(String pkgName, int version) {
        return Boolean.TRUE.equals(versionEnabled.get(pkgName + "-" + version));
    }

    public synchronized void setVersionEnabled(String pkgName, int version, boolean enabled) {
        versionEnabled.put(pkgName + "-" + version, enabled);
    }

    public synchronized String getPluginAlias(String pluginName) {
        return aliases.get(pluginName);
    }

    public synchronized void putPluginPath(String pluginName, String pluginPkg) {
        aliases.put(pluginName, pluginPkg);
    }

    public synchronized void setPluginDir(String pluginName, String dir) {
        pluginDirs.put(pluginName, dir);
    }
}
