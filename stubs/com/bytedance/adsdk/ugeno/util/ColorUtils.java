// Stand-in for the ad SDK's internal ColorUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import android.graphics.drawable.GradientDrawable.Orientation;

public class ColorUtils {
    public static boolean isGradient(String string) { return false; }
    public static ColorUtils.ColorGradient parseGradient(String string) { return null; }
    public static int parseColor(String string, int i) { return 0; }
    public static int parseColor(String string) { return 0; }
    public static int deriveColor(int i, int i2) { return 0; }

    public static class ColorGradient extends ColorUtils.GradientColor {
        public float[] offsets;
        public Orientation orientation;
    }

    public static class Gradient {
    }

    public static class GradientColor extends ColorUtils.Gradient {
        public int[] colors;
    }
}
