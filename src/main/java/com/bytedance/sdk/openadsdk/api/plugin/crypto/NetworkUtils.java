/*
 * Classifies the active connection into small integer codes using Android's ConnectivityManager
 * and TelephonyManager, and checks whether any network is connected or connecting.
 * getSimplifiedNetworkType renumbers getNetworkType4's codes into a second scheme, so callers must
 * know which scheme a value belongs to.
 */
package com.bytedance.sdk.openadsdk.api.plugin.crypto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class NetworkUtils {

    /**
     * Returns 0 when no network is available and 4 when getType is TYPE_WIFI (1). Other non-mobile
     * types, unknown radio types and any thrown error give 1. For TYPE_MOBILE (0), the telephony
     * network type is grouped into 2, 3, 5 or 6.
     */
    public static int getNetworkType4(Context context) {
        int result;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 173)))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return 0;
            }
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                result = type != 1 ? 1 : 4;
            } else {
                switch (((TelephonyManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 238)))
                        .getNetworkType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 3;
                    case 13:
                    case 18:
                    case 19:
                        return 5;
                    case 20:
                        return 6;
                    // Unlisted radio types fall back to a case-insensitive match of the subtype
                    // name against three decoded names: a match gives 3, anything else 1.
                    default:
                        String subtypeName = activeNetworkInfo.getSubtypeName();
                        if (!TextUtils.isEmpty(subtypeName) && (subtypeName.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 168))
                                || subtypeName.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 132))
                                || subtypeName.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 65)))) {
                            return 3;
                        }
                        return 1;
                }
            }
            return result;
        } catch (Throwable e) {
            return 1;
        }
    }

    /**
     * Remaps 1→0, 4→1, 5→4 and 6→6, and leaves 0, 2 and 3 unchanged. The value 4 means different
     * things in the two schemes: a Wi-Fi input of 4 becomes 1, while an input of 5 becomes 4.
     */
    public static int getSimplifiedNetworkType(Context context) {
        int networkType4 = getNetworkType4(context);
        if (networkType4 != 1) {
            if (networkType4 != 4) {
                if (networkType4 != 5) {
                    if (networkType4 != 6) {
                        return networkType4;
                    }
                    return 6;
                }
                return 4;
            }
            return 1;
        }
        return 0;
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 229));
            if (connectivityManager == null) {
                return false;
            }
            // Returns true as soon as any network reports CONNECTED or CONNECTING. A null manager
            // or an exception gives false.
            for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                        || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
