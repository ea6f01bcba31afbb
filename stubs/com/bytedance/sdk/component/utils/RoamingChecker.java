// Stand-in for the ad SDK's internal RoamingChecker (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public interface RoamingChecker {
    boolean isRoaming(Context context, TelephonyManager telephonyManager);
}
