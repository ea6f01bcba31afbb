// Stand-in for the plug-in framework's PluginClassLoader (not in the sources): it loads no plug-in code of its own
// (its dex path is only kept); classes it is asked for are looked up in the other plug-in class loaders set on it.
package com.bytedance.pangle;

import java.util.ArrayList;
import java.util.List;

public class PluginClassLoader extends ClassLoader {
    private final String dexPath;
    private final List<ClassLoader> otherPluginClassLoaders = new ArrayList<>();

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(parent);
        this.dexPath = dexPath;
    }

    public String getDexPath() {
        return dexPath;
    }

    public void setOtherPluginClassLoader(List<ClassLoader> classLoaders) {
        synchronized (otherPluginClassLoaders) {
            otherPluginClassLoaders.clear();
            if (classLoaders != null) {
                otherPluginClassLoaders.addAll(classLoaders);
            }
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        synchronized (otherPluginClassLoaders) {
            for (ClassLoader loader : otherPluginClassLoaders) {
                try {
                    return loader.loadClass(name);
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        throw new ClassNotFoundException(name);
    }
}
