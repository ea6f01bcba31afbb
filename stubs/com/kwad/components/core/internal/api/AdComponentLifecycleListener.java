// Stand-in for a Kuaishou SDK internal not in the sources: told when an ad component is created and destroyed.
package com.kwad.components.core.internal.api;

public interface AdComponentLifecycleListener {
    void onComponentCreated(AdComponent component);

    void onComponentDestroyed(AdComponent component);
}
