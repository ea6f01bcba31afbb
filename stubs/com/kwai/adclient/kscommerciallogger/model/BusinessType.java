package com.kwai.adclient.kscommerciallogger.model;

/** Stand-in for the commercial logger SDK's business type of an event (the ad kind it belongs to). */
public enum BusinessType {
    DEFAULT, OTHER, AD_FEED, AD_REWARD, AD_FULLSCREEN, AD_SPLASH, AD_DRAW, AD_INTERSTITIAL
}
