/*
 * Static helpers for payment code. They read an integer system setting as a flag and map the SIM
 * to a carrier type of 1, 2 or 3, or 0 when nothing matches. They also build an uppercase hex
 * signature from sorted parameters plus the device id.
 */
package app.pay.order;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;

import app.asset.cache.HashUtils;
import app.common.text.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PayUtil {
    public static boolean isSystemSettingOn(Context context) {
        // True only when the setting equals 1; a missing setting defaults to 0 and gives false.
        return Settings.System.getInt(context.getContentResolver(), StringDecryptor.decryptString(new byte[]{}, 177), 0) == 1;
    }
    /**
     * 根据 SIM 运营商代码或 SIM 序列号前缀返回运营商类型，未匹配时返回 0
     */
    public static int getCarrierType(Context context) {
        TelephonyManager mTelephonyManager;
        mTelephonyManager = (TelephonyManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 215));
        String operator = mTelephonyManager.getSimOperator();
        String imsi;
        // With a non-null operator only the prefix checks are used; if none match, 0 is returned
        // and the serial-number branch is never tried.
        if (operator != null) {
            imsi = operator;
            if (imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 249)) || imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 235)) || imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 91))) {
                return 1;
            }
            else if (imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 19)) || imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 205)) || imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 139))) {
                return 2;
            }
            else if (imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 80)) || imsi.startsWith(StringDecryptor.decryptString(new byte[]{}, 46)) || imsi.startsWith(NativeDecoder.decodeString(new byte[]{}, 148))) {
                return 3;
            }

        }
        else {
            String iccid =  mTelephonyManager.getSimSerialNumber();
            // Needs more than six characters after trimming; only the first six are compared, so a
            // serial of exactly six returns 0.
            if (iccid != null && iccid.trim().length() > 6) {
                iccid = iccid.trim().substring(0, 6);
                if (iccid.equals(StringDecryptor.decryptString(new byte[]{}, 118))) {
                    return 1;
                }
                else if (iccid.equals(NativeDecoder.decodeString(new byte[]{}, 139))) {
                    return 2;
                }
                else if (iccid.equals(StringDecryptor.decryptString(new byte[]{}, 221))) {
                    return 3;
                }
            }

        }
        return 0;

    }

    public static String signParams(HashMap<String, String> params) {
        StringBuffer signsb = new StringBuffer();
        // 排序
        Map<String, String> sortedPs = new TreeMap<String, String>(params);
        Set<Map.Entry<String, String>> sets = sortedPs.entrySet();
        for (Map.Entry<String, String> en : sets) {
            // Null or empty values and one fixed key are left out of the signed text.
            if (en.getValue() == null || en.getValue().length() <= 0) {
                continue;
            }
            if (NativeDecoder.decodeString(new byte[]{}, 69).equals(en.getKey())) {
                continue;
            }
            // Each kept entry is appended as key, separator, value and terminator, in sorted key
            // order.
            signsb.append(en.getKey()).append(StringDecryptor.decryptString(new byte[]{}, 116)).append(en.getValue()).append( NativeDecoder.decodeString(new byte[]{}, 45));
        }
        // A fixed suffix and the device id close the text, then its hex digest is uppercased.
        // Example: {b=2, a=1, c=""} signs a, then b; c is skipped.
        signsb.append( NativeDecoder.decodeString(new byte[]{}, 55));
        signsb.append(DeviceInfo.getAppDeviceId());
        String sign = HashUtils.digestHex(signsb.toString()).toUpperCase();
        return sign;
    }

}
