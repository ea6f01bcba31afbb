package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here): how an ad's video plays. */
public interface KsAdVideoPlayConfig {
    boolean isVideoSoundEnable();
}
