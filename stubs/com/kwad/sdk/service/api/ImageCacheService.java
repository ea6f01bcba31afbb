package com.kwad.sdk.service.api;

import java.io.File;

/** Stand-in for the SDK's image-cache service (not in the sources): a cached file for a URL, and a download request. */
public interface ImageCacheService {
    File getCachedFile(String url);

    void downloadFile(boolean force, String url, String key, String extra);
}
