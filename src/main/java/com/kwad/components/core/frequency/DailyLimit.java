/*
 * Tracks how often something was shown within one calendar day, stored as a JSON model. isAllowed
 * decides from lastShowTime and showCount whether another show is permitted and, when it is, calls
 * recordShow to update both fields in memory only. The caller has to persist the model afterwards,
 * as FrequencyStore does.
 */
package com.kwad.components.core.frequency;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.base.BaseResponseModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.text.StringDecryptor;

@KsJson
public class DailyLimit extends BaseResponseModel implements JsonModel {
    /**
     * Day key: two timestamps count as the same day when they format to equal strings. This one
     * formatter is shared by every instance.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeDecoder.decodeString(new byte[]{}, 143));
    /**
     * Epoch milliseconds of the last recorded show; zero or less means none has been recorded.
     */
    public long lastShowTime;
    /**
     * Shows counted since the day key last changed.
     */
    public int showCount;

    public final boolean isAllowed(int intervalHours, int maxCount) {
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 19), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 131)).append(intervalHours).append(NativeDecoder.decodeString(new byte[]{}, 184)).append(maxCount).toString());
        // With no earlier show, the first call is always allowed and recorded.
        if (this.lastShowTime <= 0) {
            recordShow();
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String format = dateFormat.format(new Date(this.lastShowTime));
        String format2 = dateFormat.format(new Date(currentTimeMillis));
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 109), new StringBuilder( StringDecryptor.decryptString(new byte[]{}, 246)).append(format).append( StringDecryptor.decryptString(new byte[]{}, 145)).append(format2).toString());
        // A new day resets the counter.
        if (!format.equals(format2)) {
            this.showCount = 0;
            recordShow();
            return true;
        }
        // Casting to long before multiplying keeps hours times 3,600,000 from overflowing int. For
        // example, intervalHours 2 with a last show at 10:00 puts j at 12:00.
        long j = this.lastShowTime + (((long) intervalHours) * 60 * 60 * 1000);
        LogCenter.debug(NativeDecoder.decodeString(new byte[]{},  151), new StringBuilder( StringDecryptor.decryptString(new byte[]{}, 98)).append(j).append(NativeDecoder.decodeString(new byte[]{}, 179)).append(this.showCount).toString());
        // Refused while now is at or before j, so a call exactly at j fails, or while showCount is
        // above maxCount. A refusal leaves both fields unchanged.
        if (j >= currentTimeMillis || this.showCount > maxCount) {
            return false;
        }
        recordShow();
        return true;
    }

    /**
     * Stamps the current time and adds one to the count. isAllowed calls this on every path that
     * returns true.
     */
    public final void recordShow() {
        this.lastShowTime = System.currentTimeMillis();
        this.showCount++;
        LogCenter.debug( StringDecryptor.decryptString(new byte[]{}, 43), new StringBuilder( StringDecryptor.decryptString(new byte[]{}, 160)).append(this.lastShowTime).append(NativeDecoder.decodeString(new byte[]{}, 127)).append(this.showCount).toString());
    }
}
