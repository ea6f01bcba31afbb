// Stand-in for a Kuaishou SDK internal not in the sources: the splash's native action bar, made on the root view
// and its view stub; it keeps the ad and its click listener and inflates nothing.
package com.kwad.components.ad.splashscreen.e;

import android.view.ViewGroup;
import android.view.ViewStub;

import com.kwad.components.ad.splashscreen.e_2;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public class b {
    private final ViewGroup rootView;
    private final ViewStub viewStub;
    private final int value;
    private final ApkDownloadHelper downloadHelper;
    private AdTemplate adTemplate;
    private e_2 listener;

    public b(ViewGroup rootView, ViewStub viewStub, int value, ApkDownloadHelper downloadHelper) {
        this.rootView = rootView;
        this.viewStub = viewStub;
        this.value = value;
        this.downloadHelper = downloadHelper;
    }

    public void at(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void a(e_2 listener) {
        this.listener = listener;
    }

    public void md() {
    }

    public void onUnbind() {
        listener = null;
    }
}
