// Stand-in for the ad SDK's internal ContextInfoUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ContextInfoUtils {
    public static String getContextInfo(Context context) { return null; }
}
