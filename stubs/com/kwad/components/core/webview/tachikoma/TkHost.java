// Stand-in for the ad SDK's TK (Tachikoma) engine host (not in the sources): the engine is not in the sources, so a
// page only notes whether it has one.
package com.kwad.components.core.webview.tachikoma;

public interface TkHost {
}
