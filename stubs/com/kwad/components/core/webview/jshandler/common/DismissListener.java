// Stand-in for the ad SDK's dismiss callback (not in the sources): the page asked to close its host view.
package com.kwad.components.core.webview.jshandler.common;

public interface DismissListener {
    void onDismiss();
}
