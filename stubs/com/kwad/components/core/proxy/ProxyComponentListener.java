// Stand-in for a Kuaishou SDK internal not in the sources: told when proxy components are added and removed.
package com.kwad.components.core.proxy;

public abstract class ProxyComponentListener {
    public abstract void onAdded(Object component);

    public abstract void onRemoved(Object component);

    public void onComponentAdded(ProxyComponent component) {
    }

    public void onComponentRemoved(ProxyComponent component) {
    }
}
