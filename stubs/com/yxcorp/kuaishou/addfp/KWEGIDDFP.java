package com.yxcorp.kuaishou.addfp;

import android.content.Context;

/** Stand-in for the device-fingerprint SDK's entry (not in the sources): signs nothing (no signature: null). */
public final class KWEGIDDFP {
    private KWEGIDDFP() {
    }

    public static String doSign(Context context, String content) {
        return null;
    }
}
