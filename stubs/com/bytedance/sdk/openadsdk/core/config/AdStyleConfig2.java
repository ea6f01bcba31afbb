// Stand-in for an ad SDK internal not in the sources: an ad's interaction style config (style type, slide-up
// distance, the margins a slide must start inside); defaults until set.
package com.bytedance.sdk.openadsdk.core.config;

public class AdStyleConfig2 {
    private int styleType;
    private int slideDistance;
    private final SizeLimits sizeLimits = new SizeLimits();

    public int getStyleType() { return styleType; }
    public int getSlideDistance() { return slideDistance; }
    public SizeLimits getSizeLimits() { return sizeLimits; }

    /** The margins (dp) a touch must keep from each edge. */
    public static class SizeLimits {
        private int left;
        private int top;
        private int right;
        private int bottom;

        public int getLeft() { return left; }
        public int getTop() { return top; }
        public int getRight() { return right; }
        public int getBottom() { return bottom; }
    }
}
