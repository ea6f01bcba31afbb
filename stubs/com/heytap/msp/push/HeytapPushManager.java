package com.heytap.msp.push;

import android.content.Context;

/** Stand-in for the Heytap (OPPO) push SDK's manager: init connects to no push server here. */
public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean isDebug) {
    }
}
