/*
 * Picks a group string from the device's SIM carrier codes. It reads the primary and secondary
 * code pairs from CarrierInfo and joins each pair into one string. toIdGroup maps each string to
 * one of four group strings, and the two results are then reconciled against knownIds. A missing
 * SIM, incomplete code pairs and two conflicting known groups each return their own fixed string.
 * The class has no mutable state, and knownIds is built once when the class loads.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.CarrierInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.text.StringDecryptor;

public class DeviceIdSelector {
    /**
     * Groups treated as recognised when both SIM slots are present; in that case a computed group
     * is returned only if it is in this list.
     */
    private final static List<String> knownIds = new ArrayList<>(Arrays.asList(
            StringDecryptor.decryptString(new byte[]{}, 149),
            StringDecryptor.decryptString(new byte[]{}, 122),
            NativeDecoder.decodeString(new byte[]{}, 222)
    ));

    /**
     * Maps a joined code string in two steps. The first switch turns the string into an index from
     * 0 to 10. The second switch folds the indexes into groups: 0 to 4 share one result, 5 to 7
     * another, and 8 to 10 a third. Input matching no case keeps index -1 and gets the default
     * group. A null id throws on hashCode.
     */
    private static String toIdGroup(String id) {
        int i = -1;
        // switch on the string's hash code, confirmed with equals()
        switch (id.hashCode()) {
            case 49679470:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 168))) {
                    i = 0;
                    break;
                }
                break;
            case 49679471:
                if (id.equals(NativeDecoder.decodeString(new byte[]{}, 63))) {
                    i = 8;
                    break;
                }
                break;
            case 49679472:
                if (id.equals(NativeDecoder.decodeString(new byte[]{}, 139))) {
                    i = 1;
                    break;
                }
                break;
            case 49679473:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 250))) {
                    i = 5;
                    break;
                }
                break;
            case 49679474:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 96))) {
                    i = 2;
                    break;
                }
                break;
            case 49679475:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 140))) {
                    i = 6;
                    break;
                }
                break;
            case 49679476:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 180))) {
                    i = 9;
                    break;
                }
                break;
            case 49679477:
                if (id.equals(NativeDecoder.decodeString(new byte[]{}, 134))) {
                    i = 3;
                    break;
                }
                break;
            case 49679478:
                if (id.equals(NativeDecoder.decodeString(new byte[]{}, 126))) {
                    i = 4;
                    break;
                }
                break;
            case 49679479:
                if (id.equals(StringDecryptor.decryptString(new byte[]{}, 125))) {
                    i = 10;
                    break;
                }
                break;
            case 49679502:
                if (id.equals(NativeDecoder.decodeString(new byte[]{}, 223))) {
                    i = 7;
                    break;
                }
                break;
        }
        // The index only selects a group, so adding a code means adding both a hash case above and
        // its index here.
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return StringDecryptor.decryptString(new byte[]{}, 101);

            case 5:
            case 6:
            case 7:
                return StringDecryptor.decryptString(new byte[]{}, 68);

            case 8:
            case 9:
            case 10:
                return StringDecryptor.decryptString(new byte[]{}, 149);

            // Reached only with i still at -1, meaning the input matched none of the cases above.
            default:
                return StringDecryptor.decryptString(new byte[]{}, 108);
        }
    }

    /**
     * The four codes are read before the SIM check, so CarrierInfo is queried even when the result
     * will be the no-SIM string.
     */
    public static String selectDeviceId() {
        String mcc = CarrierInfo.getMcc();
        String mnc = CarrierInfo.getMnc();
        String secondMcc = CarrierInfo.getSecondMcc();
        String secondMnc = CarrierInfo.getSecondMnc();
        if (!CarrierInfo.isSimAvailable()) {
            return StringDecryptor.decryptString(new byte[]{}, 160);
        }
        // If the primary pair is incomplete, the secondary pair alone decides the result; if both
        // pairs are incomplete, a fixed fallback is returned.
        if (TextUtils.isEmpty(mcc) || TextUtils.isEmpty(mnc)) {
            if (TextUtils.isEmpty(secondMcc) || TextUtils.isEmpty(secondMnc)) {
                return NativeDecoder.decodeString(new byte[]{}, 161);
            }
            return toIdGroup(secondMcc + secondMnc);
        }
        // With only the primary pair complete, its group is returned as is, even when it is not in
        // knownIds.
        if (TextUtils.isEmpty(secondMcc) || TextUtils.isEmpty(secondMnc)) {
            return toIdGroup(mcc + mnc);
        }
        String idGroup = toIdGroup(mcc + mnc);
        String idGroup2 = toIdGroup(secondMcc + secondMnc);
        // Two different known groups are a conflict, so neither is picked and a separate fixed
        // value is returned.
        if (knownIds.contains(idGroup) && knownIds.contains(idGroup2) && !idGroup2.equals(idGroup)) {
            return StringDecryptor.decryptString(new byte[]{}, 85);
        }
        // The primary slot wins whenever its group is known, including when both groups are equal.
        if (knownIds.contains(idGroup)) {
            return idGroup;
        }
        // At this point the primary group is unknown. For example, a known secondary returns the
        // secondary group, while an unknown secondary returns the fallback. The equals test can
        // only match when both groups are unknown.
        return (!knownIds.contains(idGroup2) || idGroup2.equals(idGroup)) ? StringDecryptor.decryptString(new byte[]{}, 177) : idGroup2;
    }
}
