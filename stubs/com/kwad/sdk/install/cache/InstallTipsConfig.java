// Stand-in for the ad SDK's install-dialog texts (not in the sources): they are config values whose keys are hidden, so
// none here ("": the dialog then uses its own tip string).
package com.kwad.sdk.install.cache;

import com.kwad.sdk.core.response.model.AdInfo;

public final class InstallTipsConfig {
    private InstallTipsConfig() {
    }

    public static String getInstallTips(AdInfo adInfo) {
        return "";
    }

    public static String getInstallButtonText() {
        return "";
    }

    public static String getCancelButtonText() {
        return "";
    }
}
