// Stand-in for the plug-in framework's InstallablePlugin (not in the sources): a plug-in that keeps the info
// parsed from its installed files.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.install.PluginInfo;

public class InstallablePlugin extends Plugin {
    private PluginInfo pluginInfo;

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }
}
