// Stand-in for the ad SDK's internal DensityUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class DensityUtils {
    public static Bitmap roundBitmap(Context context, Bitmap bitmap, int i) { return null; }
    public static Bitmap postOnMain(Runnable runnable) { return null; }
    public static float parseSize(Context context, String string) { return 0; }
    public static float dpToPx(Context context, float f) { return 0; }
    public static int pxToDp(Context context, float f) { return 0; }
    public static float parseDimension(Context context, String string) { return 0; }
    public static float dp2px(Object object, float f) { return 0; }
    public static Drawable getDrawable(Object object, int i) { return null; }
    public static void runOnMainThread(Runnable runnable) {}
}
