/*
 * Describes one report candidate that RuleManager checks against its rules: a position id,
 * position type, content and sample rate. The setters return this, so an item can be built in one
 * chained expression.
 */
package com.kwad.sdk.report;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ReportItem implements JsonConvertible {
    public String content;
    public String positionId;
    public String positionType;
    public double sampleRate;
    public long timestamp;

    public ReportItem() {
        // The timestamp is fixed in epoch milliseconds when the item is created, not when it is
        // matched or uploaded.
        this.timestamp = System.currentTimeMillis();
    }

    public final ReportItem setPositionId(String str) {
        this.positionId = str;
        return this;
    }

    public final ReportItem setPositionType(String str) {
        this.positionType = str;
        return this;
    }

    public final ReportItem setContent(String str) {
        this.content = str;
        return this;
    }

    public final ReportItem setSampleRate(double d) {
        this.sampleRate = d;
        return this;
    }

    public static ReportItem create() {
        return new ReportItem();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelper.put(json, StringDecryptor.decryptString(new byte[]{}, 204), this.sampleRate);
        // Also records the reciprocal of the sample rate rounded to a whole number. For example,
        // 0.25 gives 4.0, and 0.4 gives 3.0 because 2.5 is rounded half up.
        JsonHelper.put(json, NativeDecoder.decodeString(new byte[]{}, 242), TaskUtils.reciprocal(this.sampleRate));
        JsonHelper.putValue(json, NativeDecoder.decodeString(new byte[]{}, 87), this.timestamp);
        JsonHelper.putValue(json, NativeDecoder.decodeString(new byte[]{}, 193), this.positionId);
        JsonHelper.putValue(json, NativeDecoder.decodeString(new byte[]{}, 249), this.positionType);
        JsonHelper.putValue(json, StringDecryptor.decryptString(new byte[]{}, 210), this.content);
        return json;
    }
}
