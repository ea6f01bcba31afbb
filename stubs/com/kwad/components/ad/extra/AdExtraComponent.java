// Stand-in for a Kuaishou SDK internal not in the sources: the optional component giving a request's extra data.
package com.kwad.components.ad.extra;

public interface AdExtraComponent {
    String getRequestExtra();
}
