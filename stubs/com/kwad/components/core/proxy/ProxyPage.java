package com.kwad.components.core.proxy;

/** Stand-in for the ad SDK's proxied page (not in the sources): only its type, as listeners are handed it. */
public class ProxyPage {
}
