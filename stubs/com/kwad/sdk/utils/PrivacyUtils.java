// Stand-in for the ad SDK's privacy switches (not in the sources): the OAID may be read when the host app's custom
// controller, given at the SDK's init, lets the SDK use it.
package com.kwad.sdk.utils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;

public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static boolean canFetchOaid() {
        KsCustomController controller = KsAdSDK.getCustomController();
        return controller != null && controller.canUseOaid();
    }
}
