// Stand-in for a Kuaishou SDK internal not in the sources: an ad component (its ad, whether it takes push ads, and
// lifecycle listeners).
package com.kwad.components.core.internal.api;

public interface AdComponent extends AdTemplateProvider {
    boolean supportPushAd();

    void registerLifecycleListener(AdComponentLifecycleListener listener);

    void unregisterLifecycleListener(AdComponentLifecycleListener listener);
}
