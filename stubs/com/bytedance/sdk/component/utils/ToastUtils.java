// Stand-in for the ad SDK's internal ToastUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class ToastUtils {
    public static void show(Context context, Object object, int i) {}
    public static void show(Context context, String string, int i) {}
    public static void showToast(Context context, String string, int i) {}
}
