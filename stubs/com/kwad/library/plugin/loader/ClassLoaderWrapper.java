// Stand-in for the Kuaishou plug-in loader's host class-loader wrapper (not in the sources): a class loader whose parent
// is the host's loader, so lookups go to the host.
package com.kwad.library.plugin.loader;

import dalvik.system.BaseDexClassLoader;

public final class ClassLoaderWrapper extends ClassLoader {
    public ClassLoaderWrapper(BaseDexClassLoader host) {
        super(host);
    }
}
