package com.kwad.components.core.webview.jshandler;

/** Stand-in for the ad SDK's TK play-event JS handler (not in the sources): only its type, as the card hands it over. */
public class PlayEventHandler {
}
