package com.kwad.components.ad.reward.tk;

/** Stand-in for the ad SDK's reward dialog dismisser (not in the sources): asked to dismiss its dialog. */
public interface DialogDismisser {
    void dismiss();
}
