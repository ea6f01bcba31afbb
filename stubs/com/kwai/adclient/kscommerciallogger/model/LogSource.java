package com.kwai.adclient.kscommerciallogger.model;

/** Stand-in for the commercial logger SDK's source of an event. */
public enum LogSource {
    COMMERCIAL
}
