// Stand-in for a Kuaishou SDK internal not in the sources: the proxy components' registry. Nothing registers a
// proxy component here; listeners are kept.
package com.kwad.components.core.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProxyComponentManager {
    private static final ProxyComponentManager INSTANCE = new ProxyComponentManager();
    private final List<ProxyComponentListener> listeners = new CopyOnWriteArrayList<>();

    private ProxyComponentManager() {
    }

    public static ProxyComponentManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ProxyComponentListener listener) {
        listeners.add(listener);
    }
}
