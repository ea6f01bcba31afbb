// Stand-in for the ad SDK's play-end info handed with a shown playable (not in the sources): no member is read.
package com.kwad.components.ad.reward.listener;

public class PlayEndInfo {
}
