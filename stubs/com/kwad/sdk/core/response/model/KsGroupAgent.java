package com.kwad.sdk.core.response.model;

/** Stand-in for the Kuaishou ad SDK (outside code, not available here): the members the app calls. */
public class KsGroupAgent {
}
