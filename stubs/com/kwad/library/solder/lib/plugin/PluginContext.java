// Stand-in for a Kuaishou plug-in loader interface not in the sources: what a plug-in task reaches through (settings, loader, updater, store, events).
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginDefaults;

public interface PluginContext {
    PluginConfig getExecutorProvider();

    PluginLoader getLoader();

    PluginDownloader getUpdater();

    Downloader getDownloader();

    PluginDefaults getListener();
}
