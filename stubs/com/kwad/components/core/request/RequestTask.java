// Stand-in for a Kuaishou SDK internal not in the sources: the running task of one ad request, told when a cache
// strategy is chosen for it.
package com.kwad.components.core.request;

public class RequestTask {
    public void onCacheStrategySelected() {
    }
}
