// Stand-in for the ad SDK's internal NetworkStateReceiver (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver {

    public static class Listener {
        public void onNetworkChanged(Context context, Intent intent, boolean b, int i) {}
    }
}
