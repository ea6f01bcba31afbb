// Stand-in for the ad SDK's page visibility listener (not in the sources): told when a view shows and hides.
package com.kwad.sdk.core.visible;

public interface VisibleListener {
    void onPageShow();

    void onPageHide();
}
