// Stand-in for the ad SDK's convert (download / open) button (not in the sources): a corner button bound to an ad
// and its download helper; the download-state text comes from SDK code that is not in the sources.
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public class KsConvertButton extends KSCornerButton {
    private ApkDownloadHelper downloadHelper;
    private AdTemplate adTemplate;

    public KsConvertButton(Context context) {
        super(context);
    }

    public KsConvertButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ApkDownloadHelper downloadHelper, AdTemplate adTemplate) {
        this.downloadHelper = downloadHelper;
        this.adTemplate = adTemplate;
    }
}
