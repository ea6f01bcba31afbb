/** Stand-in for an ad SDK internal not in the sources: what an image response says about the image (size, format, animated). */
package com.bytedance.sdk.component.image;

public class ImageInfo {
    private long size;
    private String format;
    private boolean playable;

    public long getSize() { return size; }
    public String getFormat() { return format; }
    public boolean isPlayable() { return playable; }
}
