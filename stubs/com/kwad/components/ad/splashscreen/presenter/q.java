// Stand-in for a Kuaishou SDK internal not in the sources: one of the native splash style presenters the web splash
// presenter falls back to; it renders nothing.
package com.kwad.components.ad.splashscreen.presenter;

public class q extends e {
}
