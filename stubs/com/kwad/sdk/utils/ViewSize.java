// Stand-in for the ad SDK's view size value (not in the sources): a width and height in pixels.
package com.kwad.sdk.utils;

public class ViewSize {
    private final int width;
    private final int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public float getWidthValue() {
        return width;
    }

    public float getHeightValue() {
        return height;
    }
}
