// Stand-in for the ad SDK's internal EnvUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import org.json.JSONObject;

public class EnvUtils {
    public static JSONObject collect(Context context) { return null; }
}
