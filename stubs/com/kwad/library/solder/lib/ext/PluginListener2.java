// Stand-in for the Kuaishou plug-in loader's task listener (not in the sources), with a listener that does nothing.
package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

public interface PluginListener2<P extends Plugin2, R extends PluginTask<P>> {
    void onPreUpdate(R task);

    void onPostUpdate(R task);

    void onUpdateFailed(R task, PluginError error);

    void onCanceled(R task);

    void onStart(R task);

    void onLoading(R task);

    void onLoaded(R task);

    void onFailed(R task, PluginError error);

    void onSucceed(R task, P plugin);

    class DefaultListener<P extends Plugin2, R extends PluginTask<P>> implements PluginListener2<P, R> {
        public void onPreUpdate(R task) {
        }

        public void onPostUpdate(R task) {
        }

        public void onUpdateFailed(R task, PluginError error) {
        }

        public void onCanceled(R task) {
        }

        public void onStart(R task) {
        }

        public void onLoading(R task) {
        }

        public void onLoaded(R task) {
        }

        public void onFailed(R task, PluginError error) {
        }

        public void onSucceed(R task, P plugin) {
        }
    }
}
