// Stand-in for the ad SDK's TK render-failure reason (not in the sources): passed along only.
package com.kwad.components.core.webview.tachikoma;

public class TKRenderFailReason {
}
