// Stand-in for a Kuaishou SDK internal not in the sources: a splash part the splash caller context keeps as a
// listener (a state code; the splash's interaction stops).
package com.kwad.components.ad.splashscreen;

public interface g {
    void Y(int state);

    void li();
}
