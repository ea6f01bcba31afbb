// Stand-in for a Kuaishou SDK internal not in the sources: a listener of the page's visibility helper.
package com.kwad.sdk.core.h;

public interface c {
    void bm();

    void bn();
}
