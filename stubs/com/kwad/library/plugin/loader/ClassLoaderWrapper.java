// Stand-in for the Kuaishou plug-in loader's host class-loader wrapper (not in the sources): a loader that asks the host loader.
package com.kwad.library.plugin.loader;

public final class ClassLoaderWrapper extends ClassLoader {
    public ClassLoaderWrapper(ClassLoader host) {
        super(host);
    }
}
