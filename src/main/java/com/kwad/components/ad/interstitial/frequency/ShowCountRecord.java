/*
 * Keeps a single per-period event count as a JSON record of count and lastTime in the show-count
 * slot of FileUtils. update adds one within the current period, or restarts at 1 and stamps the
 * current time when the period has changed. getCount returns the stored count only while lastTime
 * is still in the current period, and 0 otherwise or on any read failure.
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
public class ShowCountRecord extends BaseResponseModel {
    /**
     * Periods are compared as strings formatted with this pattern, so the pattern alone fixes the
     * period length.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 0));
    public int count = 0;
    public long lastTime = -1;

    public static void update(Context context) {
        String intersitialShowCount = FileUtils.getShowCountRecord();
        ShowCountRecord showCountRecord = new ShowCountRecord();
        // An empty or missing stored string starts a new record at count 1.
        if (TextUtils.isEmpty(intersitialShowCount)) {
            showCountRecord.count = 1;
            showCountRecord.lastTime = System.currentTimeMillis();
            FileUtils.saveShowCountRecord(context, showCountRecord.toJson().toString());
            return;
        }
        try {
            showCountRecord.parseJson(new JSONObject(intersitialShowCount));
            // Only the first update of a period writes lastTime; later ones increment count and
            // keep the original timestamp.
            if (isSameDay(showCountRecord.lastTime, System.currentTimeMillis())) {
                showCountRecord.count++;
            } else {
                showCountRecord.count = 1;
                showCountRecord.lastTime = System.currentTimeMillis();
            }
            FileUtils.saveShowCountRecord(context, showCountRecord.toJson().toString());
        } catch (Exception e) {
            // If parsing throws, nothing is written back, so the stored text is left unchanged.
            LogCenter.printStackTraceOnly(e);
        }
    }

    private static boolean isSameDay(long last, long now) {
        // Both timestamps must be positive; the default lastTime of -1 therefore never matches and
        // forces a reset.
        if (last > 0 && now > 0) {
            try {
                return dateFormat.format(new Date(last)).equals(dateFormat.format(new Date(now)));
            } catch (Exception e) {
                LogCenter.printStackTraceOnly(e);
            }
        }
        return false;
    }

    public static int getCount() {
        String intersitialShowCount = FileUtils.getShowCountRecord();
        if (TextUtils.isEmpty(intersitialShowCount)) {
            return 0;
        }
        ShowCountRecord showCountRecord = new ShowCountRecord();
        try {
            showCountRecord.parseJson(new JSONObject(intersitialShowCount));
            // Example: a record holding count 5 from an earlier period reads as 0 here, and the
            // next update replaces it with count 1.
            if (isSameDay(showCountRecord.lastTime, System.currentTimeMillis())) {
                return showCountRecord.count;
            }
            return 0;
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
            return 0;
        }
    }
}
