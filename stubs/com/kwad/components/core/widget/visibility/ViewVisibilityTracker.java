// Stand-in for the ad SDK's view visibility tracker (not in the sources): keeps the view, the share of it that
// counts as shown and its listeners; the SDK's tracking loop is not in the sources, so it tells them nothing.
package com.kwad.components.core.widget.visibility;

import android.view.View;

import com.kwad.sdk.core.visible.VisibleListener;

import java.util.ArrayList;
import java.util.List;

public class ViewVisibilityTracker {
    private final View view;
    private final int visiblePercent;
    private final List<VisibleListener> listeners = new ArrayList<>();
    private boolean tracking;

    public ViewVisibilityTracker(View view, int visiblePercent) {
        this.view = view;
        this.visiblePercent = visiblePercent;
    }

    public void addListener(VisibleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VisibleListener listener) {
        listeners.remove(listener);
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
