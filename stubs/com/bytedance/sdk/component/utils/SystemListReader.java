// Stand-in for the ad SDK's internal SystemListReader (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import java.util.ArrayList;

public class SystemListReader {
    public static ArrayList<String> readList(Context context, String string) { return null; }
}
