// Stand-in for the ad SDK's playable callback (not in the sources): passed along only.
package com.kwad.components.ad.reward.listener;

public interface PlayableCallback {
}
