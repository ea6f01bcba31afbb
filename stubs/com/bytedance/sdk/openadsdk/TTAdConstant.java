package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK (outside code, not available here): constants. */
public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 5;

    public enum RitScenes {
        CUSTOMIZE_SCENES;

        public String getScenesName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
