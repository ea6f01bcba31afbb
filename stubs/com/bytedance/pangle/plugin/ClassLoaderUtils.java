// Stand-in for the plug-in framework's ClassLoaderUtils (not in the sources): it loads no plug-in, so no dex path
// is added to a class loader and the answer is always false.
package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;

public class ClassLoaderUtils {
    public static boolean addToClassLoader(PluginClassLoader classLoader, String dexPath) {
        return false;
    }
}
