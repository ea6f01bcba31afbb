// Stand-in for the ad SDK's playable (try-play) manager (not in the sources): holds the playable-state listeners.
package com.kwad.components.core.playable;

import com.kwad.components.core.webview.jshandler.PlayableStateEvents;

import java.util.ArrayList;
import java.util.List;

public class PlayableManager {
    private final List<PlayableStateEvents.PlayableStateListener> listeners = new ArrayList<>();

    public void addListener(PlayableStateEvents.PlayableStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayableStateEvents.PlayableStateListener listener) {
        listeners.remove(listener);
    }
}
