// Stand-in for the ad SDK's internal ProcessUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ProcessUtils {
    public static String getProcessName(Context context) { return null; }
}
