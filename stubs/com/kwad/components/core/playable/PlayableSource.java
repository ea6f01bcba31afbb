// Stand-in for the ad SDK's playable-source kind (not in the sources): what opened the playable; passed along only.
package com.kwad.components.core.playable;

public enum PlayableSource {
}
