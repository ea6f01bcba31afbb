package com.kwai.adclient.kscommerciallogger.model;

/** Stand-in for the commercial logger SDK's sub business type of an event. */
public enum SubBusinessType {
    OTHER
}
