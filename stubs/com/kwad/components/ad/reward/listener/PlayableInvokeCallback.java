// Stand-in for the ad SDK's playable call-back of a play request (not in the sources): told when the playable can't play.
package com.kwad.components.ad.reward.listener;

public interface PlayableInvokeCallback {
    void onError();
}
