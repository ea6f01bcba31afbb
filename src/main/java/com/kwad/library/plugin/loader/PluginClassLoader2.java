/*
 * A class loader for a plugin's dex that looks in the plugin before its parent. Classes named in
 * one list, or lying under packages in another, keep the usual parent-first delegation. Native
 * libraries are searched in the library path first and then through the parent when the parent is
 * a dex loader. A class found nowhere raises the parent's exception, with the plugin's own lookup
 * failure attached on API 19 and later.
 */
package com.kwad.library.plugin.loader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.text.StringDecryptor;
import app.logging.Logger2;

import com.Oo.o.Oo.NativeDecoder;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.List;

public final class PluginClassLoader2 extends BaseDexClassLoader {
    private final ClassLoader parentLoader;
    /**
     * These are exact class names, and null means no class is forced to the parent.
     */
    private final List<String> parentFirstClasses;
    /**
     * A class matches when its name starts with an entry plus a fixed suffix, and null disables
     * package matching.
     */
    private final List<String> parentFirstPackages;

    public PluginClassLoader2(ClassLoader parent, String dexContent, @Nullable File optimizedDirectory, String librarySearchPath, List<String> parentFirstClasses, List<String> parentFirstPackages) {
        super(dexContent, optimizedDirectory, librarySearchPath, parent);
        this.parentLoader = parent;
        this.parentFirstClasses = parentFirstClasses;
        this.parentFirstPackages = parentFirstPackages;
        ClassLoader upClassLoader = parent;
        // Walks to the root of the parent chain only to log that loader's class name.
        while (upClassLoader.getParent() != null) {
            upClassLoader = upClassLoader.getParent();
        }
        Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 109), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 172)).append(upClassLoader.getClass().getName()).toString());
    }

    @Override
    public final String findLibrary(String name) {
        String libFilePath = super.findLibrary(name);
        // An empty result from the plugin's own search path falls back to the parent's lookup,
        // which can only be asked when the parent is a BaseDexClassLoader.
        if (TextUtils.isEmpty(libFilePath) && this.parentLoader instanceof BaseDexClassLoader) {
            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 54)).append(name).append(NativeDecoder.decodeString(new byte[]{}, 120));
            return ((BaseDexClassLoader) this.parentLoader).findLibrary(name);
        }
        return libFilePath;
    }

    @Override
    public final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Listed classes and packages use the default parent-first delegation
        List<String> list = this.parentFirstClasses;
        if (list != null && list.contains(name)) {
            Logger2.logDebugLegacy(StringDecryptor.decryptString(new byte[]{}, 204), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 46)).append(name).append(StringDecryptor.decryptString(new byte[]{}, 141)).toString());
            return super.loadClass(name, resolve);
        }
        List<String> list2 = this.parentFirstPackages;
        if (list2 != null) {
            for (String str : list2) {
                if (name.startsWith(str + StringDecryptor.decryptString(new byte[]{}, 125))) {
                    return super.loadClass(name, resolve);
                }
            }
        }
        // Everything else is looked up in the plugin first, then in the parent
        Class<?> loadedClass = findLoadedClass(name);
        if (loadedClass == null) {
            try {
                loadedClass = findClass(name);
            } catch (ClassNotFoundException e) {
                try {
                    loadedClass = getParent().loadClass(name);
                } catch (ClassNotFoundException e2) {
                    // addSuppressed exists only from API 19, so older releases throw the parent's
                    // exception without the plugin's failure attached.
                    if (Build.VERSION.SDK_INT >= 19) {
                        e2.addSuppressed(e);
                    }
                    throw e2;
                }
            }
        }
        return loadedClass;
    }
}
