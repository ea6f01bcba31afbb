// Stand-in for the ad SDK's playable-state event types (not in the sources): an event sent on to the web page (its
// fields are not in the sources, so it writes an empty object) and the listener that receives it.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

public final class PlayableStateEvents {
    private PlayableStateEvents() {
    }

    public static class PlayableStateEvent implements JsonModel {
        @Override
        public void parseJson(JSONObject json) {
        }

        @Override
        public JSONObject toJson() {
            return new JSONObject();
        }
    }

    public interface PlayableStateListener {
        void onPlayableEvent(PlayableStateEvent event);
    }
}
