// Stand-in for the Kuaishou TK load listener (not in the sources): told where the so and the component came from and how long each took.
package com.kwad.components.offline.tk;

public interface TkLoadListener {
    void onLoaded(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime);
}
