// Stand-in for a Kuaishou plug-in loader interface not in the sources: loads a task's plug-in and hands back loaded ones.
package com.kwad.library.solder.lib.plugin;

public interface PluginLoader {
    Plugin2 getLoadedPlugin(String pluginId);

    void load(PluginTask task);
}
