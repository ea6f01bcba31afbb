// Stand-in for the ad SDK's dialog controller (not in the sources): whether a dialog hides the navigation bar, and
// told when the dialog goes.
package com.kwad.sdk.components;

public interface DialogController {
    boolean isHideNavigationBar();

    void callbackDialogDismiss();
}
