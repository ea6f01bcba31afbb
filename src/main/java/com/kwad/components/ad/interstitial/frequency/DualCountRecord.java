/*
 * Tracks two event counters that share one period and one lastTime, stored together as a single
 * JSON record through FileUtils. updateFirst and updateSecond each load the record and add one to
 * their own counter while the stored timestamp is in the current period. When a new period starts,
 * the counter being updated becomes 1, the other becomes 0, and lastTime is reset. The getters
 * return the stored counters as saved, without checking the period.
 */
package com.kwad.components.ad.interstitial.frequency;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class DualCountRecord extends BaseResponseModel {
    /**
     * Two times fall in the same period exactly when this pattern formats them to equal strings.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 205));
    public int firstCount = 0;
    /**
     * lastTime changes only when a period starts, so later updates in the same period keep the
     * timestamp of the first one.
     */
    public long lastTime = -1;
    public int secondCount = 0;

    public static void updateFirst(Context context) {
        String secondOrderIntersitialShowCount = FileUtils.getDualCountRecord();
        DualCountRecord dualCountRecord = new DualCountRecord();
        // For a first-ever record, only firstCount is set; secondCount keeps its default of 0.
        if (TextUtils.isEmpty(secondOrderIntersitialShowCount)) {
            dualCountRecord.firstCount = 1;
            dualCountRecord.lastTime = System.currentTimeMillis();
            FileUtils.saveDualCountRecord(context, dualCountRecord.toJson().toString());
            return;
        }
        try {
            dualCountRecord.parseJson(new JSONObject(secondOrderIntersitialShowCount));
            // Example: a stored record of firstCount 3, secondCount 2 from an earlier period
            // becomes firstCount 1, secondCount 0, lastTime now.
            if (isSameDay(dualCountRecord.lastTime, System.currentTimeMillis())) {
                dualCountRecord.firstCount++;
            } else {
                // A new period also clears the other counter
                dualCountRecord.firstCount = 1;
                dualCountRecord.secondCount = 0;
                dualCountRecord.lastTime = System.currentTimeMillis();
            }
            FileUtils.saveDualCountRecord(context, dualCountRecord.toJson().toString());
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    public static void updateSecond(Context context) {
        String secondOrderIntersitialShowCount = FileUtils.getDualCountRecord();
        DualCountRecord dualCountRecord = new DualCountRecord();
        // Mirrors the first-ever case in updateFirst, setting only secondCount.
        if (TextUtils.isEmpty(secondOrderIntersitialShowCount)) {
            dualCountRecord.secondCount = 1;
            dualCountRecord.lastTime = System.currentTimeMillis();
            FileUtils.saveDualCountRecord(context, dualCountRecord.toJson().toString());
            return;
        }
        try {
            dualCountRecord.parseJson(new JSONObject(secondOrderIntersitialShowCount));
            if (isSameDay(dualCountRecord.lastTime, System.currentTimeMillis())) {
                dualCountRecord.secondCount++;
            } else {
                // A new period also clears the other counter
                dualCountRecord.secondCount = 1;
                dualCountRecord.firstCount = 0;
                dualCountRecord.lastTime = System.currentTimeMillis();
            }
            FileUtils.saveDualCountRecord(context, dualCountRecord.toJson().toString());
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    private static boolean isSameDay(long last, long now) {
        // Timestamps of zero or below never match, so the default lastTime of -1 always starts a
        // new period.
        if (last > 0 && now > 0) {
            try {
                return dateFormat.format(new Date(last)).equals(dateFormat.format(new Date(now)));
            } catch (Exception e) {
                LogCenter.printStackTraceOnly(e);
            }
        }
        return false;
    }

    public static int getFirstCount() {
        String secondOrderIntersitialShowCount = FileUtils.getDualCountRecord();
        if (TextUtils.isEmpty(secondOrderIntersitialShowCount)) {
            return 0;
        }
        DualCountRecord dualCountRecord = new DualCountRecord();
        try {
            dualCountRecord.parseJson(new JSONObject(secondOrderIntersitialShowCount));
            // Unlike ShowCountRecord.getCount, this skips the period check, so a count from an
            // earlier period is returned until the next update resets it.
            return dualCountRecord.firstCount;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
            return 0;
        }
    }

    public static int getSecondCount() {
        String secondOrderIntersitialShowCount = FileUtils.getDualCountRecord();
        if (TextUtils.isEmpty(secondOrderIntersitialShowCount)) {
            return 0;
        }
        DualCountRecord dualCountRecord = new DualCountRecord();
        try {
            dualCountRecord.parseJson(new JSONObject(secondOrderIntersitialShowCount));
            // As with getFirstCount, no period check is made, and an unparsable record yields 0.
            return dualCountRecord.secondCount;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
            return 0;
        }
    }
}
