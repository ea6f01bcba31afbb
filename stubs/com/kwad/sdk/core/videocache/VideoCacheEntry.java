package com.kwad.sdk.core.videocache;

/** Stand-in for the SDK's video-cache source info (not in the sources): url, length and mime of a cached video. */
public class VideoCacheEntry {
    public final String url;
    public final long length;
    public final String mime;

    public VideoCacheEntry(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
