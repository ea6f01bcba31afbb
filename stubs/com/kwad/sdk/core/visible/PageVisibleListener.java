// Stand-in for the ad SDK's page visibility listener (not in the sources): told when the page becomes visible and
// invisible.
package com.kwad.sdk.core.visible;

public interface PageVisibleListener {
    void onPageVisible();

    void onPageInvisible();
}
