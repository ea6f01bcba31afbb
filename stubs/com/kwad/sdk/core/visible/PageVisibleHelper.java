// Stand-in for the ad SDK's page visibility helper (not in the sources): keeps the page's visibility listeners; the
// SDK's visibility tracking is not in the sources, so it tells them nothing.
package com.kwad.sdk.core.visible;

import java.util.ArrayList;
import java.util.List;

public class PageVisibleHelper {
    private final List<PageVisibleListener> listeners = new ArrayList<>();

    public void addVisibleListener(PageVisibleListener listener) {
        listeners.add(listener);
    }

    public void removeVisibleListener(PageVisibleListener listener) {
        listeners.remove(listener);
    }
}
