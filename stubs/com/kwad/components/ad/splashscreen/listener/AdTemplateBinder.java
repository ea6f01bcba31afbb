// Stand-in for the ad SDK's download-state listener bound to one ad template (not in the sources): the download
// helper calls its hooks; by default they do nothing.
package com.kwad.components.ad.splashscreen.listener;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

public abstract class AdTemplateBinder {
    protected final Context context;
    protected AdTemplate adTemplate;

    public AdTemplateBinder(Context context, AdTemplate adTemplate) {
        this.context = context;
        this.adTemplate = adTemplate;
    }

    public void setAdTemplate(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void onDownloadStart() {
    }

    public void onDownloaded() {
    }

    public void onDownloadFailed() {
    }

    public void onDownloadSuccess() {
    }
}
