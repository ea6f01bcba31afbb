// Stand-in for the ad SDK's internal RtlUtil (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

import android.content.Context;

public class RtlUtil {
    public static boolean isRtl(Context context) { return false; }
}
