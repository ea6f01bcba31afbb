// Stand-in for the ad SDK's interstitial page helper (not in the sources): holds nothing to release here.
package com.kwad.components.ad.interstitial.helper;

public class InterstitialHelper {
    public void release() {
    }
}
