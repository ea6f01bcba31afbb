// Stand-in for the ad SDK's TK dialog content callback (not in the sources): told when the dialog shows and goes,
// and when the user chooses to go on watching or to leave (by default nothing happens then).
package com.kwad.components.core.webview.tachikoma.callback;

public interface TachikomaWebConfig {
    void onDialogShown();

    void onDialogDismissed();

    default void onContinue() {
    }

    default void onLeave(boolean closed) {
    }
}
