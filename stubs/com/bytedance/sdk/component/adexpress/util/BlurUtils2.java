// Stand-in for the ad SDK's internal BlurUtils2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils2 {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) { return null; }
}
