/*
 * Keeps a count of events in the current period as a small JSON record of count and lastTime,
 * stored and loaded through FileUtils. Each update call loads the record, either adds one or
 * restarts the count at 1 with a fresh timestamp, then saves it again. getCount reads the same
 * record and reports 0 once the stored timestamp falls outside the current period. Two timestamps
 * share a period when dateFormat renders them as the same string.
 */
package com.kwad.components.ad.interstitial.daily;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

@KsJson
public class DailyShowRecord extends BaseResponseModel {
    /**
     * The pattern decides how long a period lasts, because isSameDay compares only the formatted
     * strings.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 222));
    public int count = 0;
    /**
     * lastTime is set only when a period starts, so it holds the time of that period's first
     * update, not the latest one.
     */
    public long lastTime = -1;

    public static void update(Context context) {
        String showDailyCount = FileUtils.getDailyShowRecord();
        DailyShowRecord dailyShowRecord = new DailyShowRecord();
        // With no stored record, the first update saves a count of 1 without any parsing.
        if (TextUtils.isEmpty(showDailyCount)) {
            dailyShowRecord.count = 1;
            dailyShowRecord.lastTime = System.currentTimeMillis();
            FileUtils.saveDailyShowRecord(context, dailyShowRecord.toJson().toString());
            return;
        }
        try {
            dailyShowRecord.parseJson(new JSONObject(showDailyCount));
            if (isSameDay(dailyShowRecord.lastTime, System.currentTimeMillis())) {
                dailyShowRecord.count++;
            } else {
                dailyShowRecord.count = 1;
                dailyShowRecord.lastTime = System.currentTimeMillis();
            }
            FileUtils.saveDailyShowRecord(context, dailyShowRecord.toJson().toString());
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
        }
    }

    private static boolean isSameDay(long last, long now) {
        // The default lastTime of -1 fails this check, so a record that was never timestamped is
        // treated as a new period.
        if (last > 0 && now > 0) {
            try {
                return dateFormat.format(new Date(last)).equals(dateFormat.format(new Date(now)));
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            }
        }
        return false;
    }

    public static int getCount() {
        String showDailyCount = FileUtils.getDailyShowRecord();
        if (TextUtils.isEmpty(showDailyCount)) {
            return 0;
        }
        DailyShowRecord dailyShowRecord = new DailyShowRecord();
        try {
            dailyShowRecord.parseJson(new JSONObject(showDailyCount));
            // Example: a stored count of 4 from an earlier period gives 0 here, although the file
            // still holds 4 until the next update.
            if (isSameDay(dailyShowRecord.lastTime, System.currentTimeMillis())) {
                return dailyShowRecord.count;
            }
            return 0;
        } catch (Exception e) {
            LogCenter.printStackTrace(e);
            return 0;
        }
    }
}
