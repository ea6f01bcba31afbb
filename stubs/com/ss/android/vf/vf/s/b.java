package com.ss.android.vf.vf.s;

import android.app.Activity;
import android.content.Context;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public interface b {
    void vf(Activity activity, String[] permissions, if_ callback);

    void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    boolean vf(Context context, String permission);
}
