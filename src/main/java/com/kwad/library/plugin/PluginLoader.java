/*
 * Loads a plugin file into its own class loader and Resources after the base loader's own checks.
 * doLoad sets the order: it runs the superclass load, creates the optimized-code directory beside
 * the file, marks the file and directory read-only on Android 14, builds the class loader, then
 * loads resources. The getters return what doLoad stored and return null before it runs.
 */
package com.kwad.library.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import com.kwad.library.plugin.loader.ClassLoaderWrapper;
import com.kwad.library.plugin.loader.PluginClassLoader2;
import com.kwad.library.plugin.resource.ResourcesLoader;
import com.kwad.library.solder.lib.DexPluginLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileUtils2;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

public final class PluginLoader extends DexPluginLoader {

    /**
     * Built in doLoad before resources are loaded, so a later resource failure leaves it set while
     * resources stays null.
     */
    private PluginClassLoader2 classLoader;
    private Resources resources;

    public PluginLoader(String pluginId) {
        super(pluginId);
    }

    private PluginClassLoader2 createClassLoader(File optimizedDist, File file) {
        File outOptimizedDist = optimizedDist;
        // From API 26 BaseDexClassLoader ignores the optimized directory, so its permissions are
        // only repaired on older releases.
        if (Build.VERSION.SDK_INT < 26) {
            if (!optimizedDist.canRead()) {
                optimizedDist.setReadable(true);
            }
            if (!optimizedDist.canWrite()) {
                optimizedDist.setWritable(true);
            }
            // Without access to the directory the loader falls back to its default location
            if (!optimizedDist.canRead() || !optimizedDist.canWrite()) {
                outOptimizedDist = null;
            }
        }
        // The host's loader is wrapped as the parent. The given file is the dex path and
        // this.file's path is the library search path. The info's dependents and dependencies
        // become the parent-first class list and package list.
        return new PluginClassLoader2(new ClassLoaderWrapper((BaseDexClassLoader) PluginLoader.class.getClassLoader()),
                                     file.getAbsolutePath(), outOptimizedDist, this.file.getAbsolutePath(), this.info.dependents, this.info.dependencies);
    }

    private File createOptimizedDir(File file) throws IOException {
        // The directory sits in the plugin file's parent directory under the name the config
        // gives, so repeated loads of the same file reuse it.
        File optimizedDir = new File(file.getParentFile(), config.getOptimizedDirName());
        FileUtils2.ensureDirectory(optimizedDir);
        return optimizedDir;
    }

    public final Resources getResources() {
        return this.resources;
    }

    @Override
    public final void doLoad(Context context, String str) throws PluginError.LoadError {
        super.doLoad(context, str);
        File file = new File(str);
        File optimizedDir;
        try {
            optimizedDir = createOptimizedDir(file);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4002);
        }
        // Android 14 refuses dynamically loaded code from writable files for apps targeting API 34
        // or later, so both are made read-only before the loader is created. Any failure here is
        // ignored and loading continues.
        if (Build.VERSION.SDK_INT >= 34 && context != null) {
            try {
                if (context.getApplicationInfo().targetSdkVersion >= 34) {
                    file.setReadOnly();
                    optimizedDir.setReadOnly();
                }
            } catch (Throwable unused) {
            }
        }
        this.classLoader = createClassLoader(optimizedDir, file);
        try {
            // Resources are built from the same path as the dex, using the host context's
            // resources as the base.
            this.resources = ResourcesLoader.loadResources(context, context.getResources(), str);
        } catch (Exception e) {
            Logger2.stackTraceToString(e);
            throw new PluginError.LoadError(e, 4006);
        }
        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 146)).append(this.classLoader).append(StringDecryptor.decryptString(new byte[]{}, 17)).append(this.resources);
    }

    public final PluginClassLoader2 getPluginClassLoader() {
        return this.classLoader;
    }
}
