package com.kwad.components.ad.interstitial;

import android.app.Dialog;

import com.kwad.sdk.api.KsInterstitialAd;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here): the SDK's interstitial class, whose
 * private dialog field hW the app's agent reads to close a showing interstitial. The placeholder
 * interstitials of KsLoadManager are not of this class. */
public abstract class b_2 implements KsInterstitialAd {
    private Dialog hW;
}
