package com.kwad.sdk.api.model;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here):  why an ad was not shown (the price of the winner
 * when a bid was lost). */
public class AdExposureFailedReason {
    public int winEcpm;
}
