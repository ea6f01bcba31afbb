// Stand-in for the Kuaishou SDK's TK component interface (not in the sources), registered once the TK plug-in is up.
package com.kwad.components.core.offline.api.tk;

public interface TkComponents {
}
