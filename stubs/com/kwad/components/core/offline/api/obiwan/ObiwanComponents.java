// Stand-in for the Kuaishou SDK's log component interface (not in the sources), registered once the log plug-in is up.
package com.kwad.components.core.offline.api.obiwan;

public interface ObiwanComponents {
}
