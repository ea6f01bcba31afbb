/*
 * Base class for a loadable plugin. It holds the plugin's name, metadata, version, id, load name
 * and file, plus the PluginConfig taken from the SolderManager2 singleton at construction, so
 * SolderManager2 must already be initialized or the constructor throws. Subclasses implement
 * doLoad. load calls it and marks the plugin loaded only if doLoad returns without throwing.
 */
package com.kwad.library.solder.lib.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.library.solder.lib.SolderManager2;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.info.PluginInfo;

import java.io.File;

public abstract class Plugin2 {
    /**
     * Guards the loaded flag.
     */
    private final byte[] lock = new byte[0];
    private boolean loaded = false;

    public final String name;
    public PluginInfo info;
    public String mVersion;
    public String pluginId;
    public String loadName;
    public PluginConfig config;

    public File file;

    public Plugin2(String name) {
        this.name = name;
        // The load name matches the name until setLoadName changes it.
        this.loadName = name;
        config = SolderManager2.getInstance().getPluginConfig();
    }

    /**
     * Once set to true, the flag is never reset.
     */
    private void markLoaded() {
        if (!loaded) {
            synchronized (lock) {
                loaded = true;
            }
        }
    }

    public final Plugin2 setInfo(@NonNull PluginInfo pluginInfo) {
        info = pluginInfo;
        return this;
    }

    public final void setVersion(String strVersion) {
        mVersion = strVersion;
    }

    public final void setPluginId(String id) {
        pluginId = id;
    }

    public final void setLoadName(String name) {
        this.loadName = name;
    }

    public final String getId() {
        return pluginId;
    }

    public final String getVersion() {
        return mVersion;
    }

    public final boolean isLoaded() {
        // Fast path without locking, then a locked read when the flag is still false.
        if (loaded) {
            return true;
        }
        synchronized (lock) {
            return loaded;
        }
    }

    public final void load(Context context, String path) throws PluginError.LoadError {
        doLoad(context, path);
        // Skipped when doLoad throws a LoadError, so a failed load leaves isLoaded false.
        markLoaded();
    }

    @Override
    public String toString() {
        return NativeDecoder.decodeString(new byte[]{}, 22) + name + '\'' + '}';
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the info's entryClassName, or null when no info has been set.
     */
    public final String getDisplayName() {
        if (info != null) {
            return info.entryClassName;
        }
        return null;
    }

    public abstract void doLoad(Context context, String path) throws PluginError.LoadError;
}
