// Stand-in for the ad SDK's internal ToastHelper (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, String string, int i, int i2, int i3, int i4) {}
    public static Toast makeToast(Context context, String string, int i, int i2, int i3, int i4) { return null; }
    public static void showToast(Context context, String string, int i, int i2, int i3, int i4) {}
}
