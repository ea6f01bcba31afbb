// Stand-in for the ad SDK's reward video player manager (not in the sources): the player controller and the
// registered progress listeners.
package com.kwad.components.ad.reward.player;

import com.kwad.components.core.video.VideoProgressListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {
    private final List<VideoProgressListener> listeners = new ArrayList<>();
    private PlayerController playerController;

    public PlayerManager(PlayerController playerController) {
        this.playerController = playerController;
    }

    public void addListener(VideoProgressListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VideoProgressListener listener) {
        listeners.remove(listener);
    }

    public PlayerController getPlayerController() {
        return playerController;
    }
}
