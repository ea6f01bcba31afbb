// Stand-in for a Kuaishou plug-in loader interface not in the sources: the plug-in file store (install, paths, cache files, checks).
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;
import java.io.IOException;

public interface Downloader {
    void deleteVersion(String id, String version);

    String getPluginPath(String id, String version);

    String install(Plugin2 plugin) throws PluginError.InstallError;

    void deleteByName(String name);

    String getPathForName(String name);

    File createCacheFile(String url, boolean cache) throws IOException;

    void checkFreeSpace() throws IOException;

    boolean verifyPlugin(String id, String version, String name);
}
