// Stand-in for the ad SDK's internal QueryUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import java.util.ArrayList;

public class QueryUtils {
    public static ArrayList<String> queryNames(Context context, String string) { return null; }
}
