// Stand-in for the ad SDK's media play-state notifier (not in the sources): the registered listeners.
package com.kwad.sdk.core.state;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayStateNotifier {
    private final List<MediaPlayStateListener> listeners = new ArrayList<>();

    public void addListener(MediaPlayStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaPlayStateListener listener) {
        listeners.remove(listener);
    }
}
