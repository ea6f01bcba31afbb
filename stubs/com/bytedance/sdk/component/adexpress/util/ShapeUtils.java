// Stand-in for the ad SDK's internal ShapeUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

import android.graphics.drawable.Drawable;

public class ShapeUtils {
    public static Drawable createShape(int i, int i2, int[] is, Object object, Object object2, int i3) { return null; }
}
