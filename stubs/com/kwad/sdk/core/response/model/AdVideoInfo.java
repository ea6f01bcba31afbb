// Stand-in for the ad SDK's video cover info (not in the sources): the first frame (or cover) URL and its size.
package com.kwad.sdk.core.response.model;

public final class AdVideoInfo {
    public final String frameUrl;
    public final int width;
    public final int height;
    public final boolean valid;
    public final boolean fromCover;

    public AdVideoInfo(String frameUrl, int width, int height, boolean valid, boolean fromCover) {
        this.frameUrl = frameUrl;
        this.width = width;
        this.height = height;
        this.valid = valid;
        this.fromCover = fromCover;
    }

    public String getUrl() {
        return frameUrl;
    }
}
