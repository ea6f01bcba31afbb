// Stand-in for the ad SDK's internal ResourceUtils (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.util;

import android.content.Context;

public class ResourceUtils {
    public static int getDrawableId(Object object, String string) { return 0; }
    public static int getRawId(Context context, String string) { return 0; }
}
