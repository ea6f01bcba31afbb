// Stand-in for the Kuaishou SDK's TK state listener (not in the sources): told when the TK page state changes.
package com.kwad.components.core.webview.tachikoma.listener;

public interface TkStateListener {
    void onStateChanged();
}
