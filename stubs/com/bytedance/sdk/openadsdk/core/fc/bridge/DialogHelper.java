package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import java.lang.ref.WeakReference;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DialogHelper {
    public static AlertDialog show(Activity activity, boolean style, DialogBuilder builder) { return null; }
    public static void show(WeakReference<Context> contextRef, boolean style, DialogBuilder builder) {}
}
