// Stand-in for a Kuaishou plug-in loader interface not in the sources: fetches a task's plug-in file, with a callback per downloaded file.
package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

public interface PluginDownloader {
    PluginDownloader setCallback(DownloadCallback callback);

    boolean update(PluginTask task);

    interface DownloadCallback {
        void onDownloaded(PluginTask task, File file) throws PluginError.UpdateError;
    }
}
