// Stand-in for the ad SDK's splash button-text helper (not in the sources): the button text is the ad's action
// description (the SDK's per-download-status texts are not in the sources); an instance keeps the icon style it was
// made for.
package com.kwad.components.ad.splashscreen;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class SplashButtonTextHelper {
    private final AdTemplate adTemplate;
    private final AdInfo adInfo;
    private final ApkDownloadHelper downloadHelper;
    private final int iconStyle;

    private SplashButtonTextHelper(AdTemplate adTemplate, AdInfo adInfo, ApkDownloadHelper downloadHelper, int iconStyle) {
        this.adTemplate = adTemplate;
        this.adInfo = adInfo;
        this.downloadHelper = downloadHelper;
        this.iconStyle = iconStyle;
    }

    public static SplashButtonTextHelper create(AdTemplate adTemplate, AdInfo adInfo, ApkDownloadHelper downloadHelper,
            int iconStyle) {
        return new SplashButtonTextHelper(adTemplate, adInfo, downloadHelper, iconStyle);
    }

    public String getActionText() {
        int status = downloadHelper == null ? 0 : downloadHelper.getDownloadStatus();
        return getButtonText(adTemplate, adInfo, status, iconStyle);
    }

    public int getIconStyle() {
        return iconStyle;
    }

    public static String getButtonText(AdTemplate adTemplate, AdInfo adInfo, int downloadStatus, int style) {
        return AdInfoHelper.getAdActionDescription(adInfo);
    }
}
