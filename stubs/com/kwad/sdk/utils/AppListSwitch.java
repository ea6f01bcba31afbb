// Stand-in for the Kuaishou SDK's installed-app list switch (not in the sources): on when the host app's custom
// controller, given at the SDK's init, lets the SDK read the installed packages.
package com.kwad.sdk.utils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;

public final class AppListSwitch {
    private AppListSwitch() {
    }

    public static boolean isEnabled() {
        KsCustomController controller = KsAdSDK.getCustomController();
        return controller != null && controller.canReadInstalledPackages();
    }
}
