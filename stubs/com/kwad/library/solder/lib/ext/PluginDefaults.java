// Stand-in for the Kuaishou plug-in loader's event relay (not in the sources): passes each task event to the task's own listener.
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PluginDefaults {
    public void onPreUpdate(PluginTask task) {
        if (task.getListener() != null) task.getListener().onPreUpdate(task);
    }

    public void onPostUpdate(PluginTask task) {
        if (task.getListener() != null) task.getListener().onPostUpdate(task);
    }

    public void onUpdateFailed(PluginTask task, PluginError error) {
        if (task.getListener() != null) task.getListener().onUpdateFailed(task, error);
    }

    public void onCanceled(PluginTask task) {
        if (task.getListener() != null) task.getListener().onCanceled(task);
    }

    public void onStart(PluginTask task) {
        if (task.getListener() != null) task.getListener().onStart(task);
    }

    public void onLoading(PluginTask task) {
        if (task.getListener() != null) task.getListener().onLoading(task);
    }

    public void onLoaded(PluginTask task) {
        if (task.getListener() != null) task.getListener().onLoaded(task);
    }

    public void onFailed(PluginTask task, PluginError error) {
        if (task.getListener() != null) task.getListener().onFailed(task, error);
    }

    public void onSucceed(PluginTask task, Plugin2 plugin) {
        if (task.getListener() != null) task.getListener().onSucceed(task, plugin);
    }
}
