// Stand-in for the Kuaishou plug-in loader's listener pair (not in the sources): passes each event to both listeners.
package com.kwad.library.solder.lib;

import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

public class ListenerAdapter<P extends Plugin2, R extends PluginTask<P>> implements PluginListener2<P, R> {
    private final PluginListener2<P, R> first;
    private final PluginListener2<P, R> second;

    public ListenerAdapter(PluginListener2<P, R> first, PluginListener2<P, R> second) {
        this.first = first;
        this.second = second;
    }

    public void onPreUpdate(R task) {
        first.onPreUpdate(task);
        second.onPreUpdate(task);
    }

    public void onPostUpdate(R task) {
        first.onPostUpdate(task);
        second.onPostUpdate(task);
    }

    public void onUpdateFailed(R task, PluginError error) {
        first.onUpdateFailed(task, error);
        second.onUpdateFailed(task, error);
    }

    public void onCanceled(R task) {
        first.onCanceled(task);
        second.onCanceled(task);
    }

    public void onStart(R task) {
        first.onStart(task);
        second.onStart(task);
    }

    public void onLoading(R task) {
        first.onLoading(task);
        second.onLoading(task);
    }

    public void onLoaded(R task) {
        first.onLoaded(task);
        second.onLoaded(task);
    }

    public void onFailed(R task, PluginError error) {
        first.onFailed(task, error);
        second.onFailed(task, error);
    }

    public void onSucceed(R task, P plugin) {
        first.onSucceed(task, plugin);
        second.onSucceed(task, plugin);
    }
}
