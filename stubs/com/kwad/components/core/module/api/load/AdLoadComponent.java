// Stand-in for a Kuaishou SDK internal not in the sources: the optional ad-load component (none registered here).
package com.kwad.components.core.module.api.load;

public interface AdLoadComponent {
}
