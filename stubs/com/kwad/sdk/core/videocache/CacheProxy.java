package com.kwad.sdk.core.videocache;

import com.kwad.sdk.core.network.download.HttpDownloader;

/** Stand-in for the SDK's local video cache proxy (not in the sources): holds nothing and fetches nothing. */
public class CacheProxy {
    public boolean isCached(String url) {
        return false;
    }

    /** Would fetch the first bytes of the video; no network here, so nothing is preloaded. */
    public boolean preload(String url, long bytes, HttpDownloader.DownloadResult result, Object listener) {
        return false;
    }
}
