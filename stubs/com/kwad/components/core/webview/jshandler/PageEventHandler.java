// Stand-in for the ad SDK's TK page-event handler (not in the sources): passed along only.
package com.kwad.components.core.webview.jshandler;

public class PageEventHandler {
}
