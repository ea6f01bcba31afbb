// Stand-in for the ad SDK's feed download page (not in the sources): launch opens nothing here.
package com.kwad.components.ad.feed;

import android.content.Context;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class FeedDownloadActivityProxy {
    private FeedDownloadActivityProxy() {
    }

    public static void launch(Context context, AdTemplate adTemplate, ApkDownloadHelper downloadHelper) {
    }
}
