// Stand-in for the ad SDK's app-download helper (not in the sources): holds the download-state listeners and the
// current download status (0 until a download reports).
package com.kwad.components.core.download.helper;

import com.kwad.components.ad.splashscreen.listener.AdTemplateBinder;

import java.util.ArrayList;
import java.util.List;

public class ApkDownloadHelper {
    private final List<AdTemplateBinder> listeners = new ArrayList<>();
    private int downloadStatus;

    public void addListener(AdTemplateBinder listener) {
        listeners.add(listener);
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }
}
