package com.kwad.components.ad.reward.page;

/** Stand-in for the ad SDK's back-press result (not in the sources): only the value callers name. */
public enum BackPressHandleResult {
    NOT_HANDLED
}
