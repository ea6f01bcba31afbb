/*
 * Classifies the active connection into the codes 0 to 5 using ConnectivityManager, refining
 * mobile links through TelephonyManager, and getNetworkName maps a code to a display name.
 * isNetworkConnected instead scans every network the manager lists. Failures are turned into a
 * fallback value rather than being thrown.
 */
package com.bytedance.sdk.component.network.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

public class NetworkUtils {
    
    /**
     * Codes 2 to 5 each get their own name, while 0, 1 and any other code share the default name.
     */
    public static String getNetworkName(Context context) {

        int networkType = getNetworkType3(context);
        String netName;
        switch (networkType) {
            case 2:
                netName = StringDecryptor.decrypt(new byte[]{}, 166);
                break;

            case 3:
                netName = NativeDecoder.decode(new byte[]{}, 247);
                break;

            case 4:
                netName = NativeDecoder.decode(new byte[]{}, 185);
                break;

            case 5:
                netName = NativeDecoder.decode(new byte[]{}, 158);
                break;

            default:
                netName = NativeDecoder.decode(new byte[]{}, 150);
        }

        return netName;
    }


    /**
     * 0 无网络, 1 未知, 2 2G, 3 3G, 4 WiFi, 5 4G
     */
    public static int getNetworkType3(Context context) {
        // Any exception, such as a null system service, yields 1 (unknown) rather than 0.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NativeDecoder.decode(new byte[]{}, 221));
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Only a missing or unavailable active network gives 0.
            if (info == null || !info.isAvailable()) {
                return 0;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return 4;
                case ConnectivityManager.TYPE_MOBILE:
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NativeDecoder.decode(new byte[]{}, 54));

                    // The bare numbers listed beside the named subtype constants are grouped into
                    // the same generation codes as their neighbours.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case 16:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case 15:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case 17:
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case 18:
                        case 19:
                            return 5;
                        default:
                            // An unlisted subtype falls back to the NetworkInfo subtype name,
                            // which gives 3 if it matches one of three fixed names
                            // case-insensitively.
                            String subtypeName = info.getSubtypeName();
                            if (!TextUtils.isEmpty(subtypeName) && (subtypeName.equalsIgnoreCase(NativeDecoder.decode(new byte[]{}, 132)) || subtypeName.equalsIgnoreCase(NativeDecoder.decode(new byte[]{}, 161))
                                    || subtypeName.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 147)))) {
                                return 3;
                            }
                    }
                    // Breaking out here, like any connection type other than Wi-Fi or mobile,
                    // reaches the final return of 1.
                    break;
            }
            return 1;
        } catch (Throwable e) {
            return 1;
        }
    }


    /**
     * Returns true at the first network that is CONNECTED or CONNECTING; a null manager, a null
     * array or an exception gives false, and only the exception is logged.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 219));
            if (manager == null) return false;
            NetworkInfo[] nets = manager.getAllNetworkInfo();
            if (nets != null) {
                for (NetworkInfo network : nets) {
                    if (network.getState() == NetworkInfo.State.CONNECTED || network.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable ee) {
            Logger2.e(NativeDecoder.decode(new byte[]{}, 64), ee.toString());
        }
        return false;
    }
}
