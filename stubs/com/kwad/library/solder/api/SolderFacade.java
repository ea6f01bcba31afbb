// Stand-in for the Kuaishou plug-in loader's entry points (not in the sources): a plug-in request goes to the loader
// (SolderManager2) as a task whose plug-in is a dex plug-in (PluginLoader) or a so-library plug-in (DexPluginLoader);
// preload clears what is stored under the name; getPlugin answers a loaded dex plug-in.
package com.kwad.library.solder.api;

import android.content.Context;

import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.DexPluginLoader;
import com.kwad.library.solder.lib.SolderManager2;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.info.PluginInfo;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginTask;

public final class SolderFacade {
    private SolderFacade() {
    }

    public static void preload(Context context, String pluginName) {
        SolderManager2.getInstance().preload(context, pluginName);
    }

    public static void load(Context context, PluginInfo info, PluginListener2<PluginLoader, PluginTask<PluginLoader>> listener) {
        SolderManager2.getInstance().register(context, new DexPluginTask(info), listener);
    }

    public static void loadSo(Context context, PluginInfo info, PluginListener2<Plugin2, PluginTask<Plugin2>> listener) {
        SolderManager2.getInstance().register(context, new SoPluginTask(info), listener);
    }

    public static PluginLoader getPlugin(Context context, String pluginName) {
        Plugin2 plugin = SolderManager2.getInstance().getPlugin(context, pluginName);
        return plugin instanceof PluginLoader ? (PluginLoader) plugin : null;
    }

    private static final class SoPluginTask extends PluginTask<Plugin2> {
        SoPluginTask(PluginInfo info) {
            super(info);
        }

        @Override
        public Plugin2 createPlugin(String path) {
            return new DexPluginLoader(path);
        }
    }

    private static final class DexPluginTask extends PluginTask<PluginLoader> {
        DexPluginTask(PluginInfo info) {
            super(info);
        }

        @Override
        public PluginLoader createPlugin(String path) {
            return new PluginLoader(path);
        }
    }
}
