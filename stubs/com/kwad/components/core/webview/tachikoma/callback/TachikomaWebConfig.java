// Stand-in for the ad SDK's TK dialog content callback (not in the sources): told when the dialog shows and goes.
package com.kwad.components.core.webview.tachikoma.callback;

public interface TachikomaWebConfig {
    void onDialogShown();

    void onDialogDismissed();
}
