// Stand-in for a Kuaishou SDK internal not in the sources: the listener the splash native action bar tells of a click.
package com.kwad.components.ad.splashscreen;

public interface e_2 {
    void h(boolean flag, boolean primary);
}
