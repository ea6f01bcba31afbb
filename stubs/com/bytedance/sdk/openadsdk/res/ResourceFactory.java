/** Stand-in for an ad SDK internal not in the sources: the icons and views of the reward dialogs and pages; it has none. */
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ResourceFactory {
    public static Drawable createIcon(Context context) { return null; }
    public static Drawable createHintIcon(Context context) { return null; }
    public static View createView(Context context) { return null; }
    public static View createWideView(Context context) { return null; }
    public static View createBadgeView(Context context) { return null; }
    public static View createCompactView(Context context) { return null; }
    public static View createStandardView(Context context) { return null; }
    public static View createTallView(Context context) { return null; }
    public static View createDefaultView(Context context) { return null; }
    public static Drawable createTipIcon(Context context) { return null; }
    public static View createEndCardLayout(Context context) { return null; }
    public static View createDrawView(Context context) { return null; }
    public static View createLandscapeView(Context context) { return null; }
    public static View createPortraitView(Context context) { return null; }
}
