// Stand-in for the ad SDK's TK scene callback (not in the sources): told when a TK dialog shows and goes.
package com.kwad.components.core.webview.tachikoma.callback;

public interface TkSceneCallback {
    void onDialogShown();

    void onDialogDismissed();
}
