// Stand-in for the ad SDK's bridge to the MSA OAID SDK (not in the sources; this one for the MSA SDK's
// older API): the MSA SDK is not in the app here, so it is not supported and no OAID is loaded.
package com.kwad.sdk.oaid;

import android.content.Context;

public final class OADIDSDKHelper {
    private OADIDSDKHelper() {
    }

    public static boolean isSupport() {
        return false;
    }

    public static void getOAId(Context context, OaidListener listener) {
    }

    public interface OaidListener {
        void onOaidLoaded(String oaid);
    }
}
