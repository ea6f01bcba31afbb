/*
 * Holds the identifiers of one reported event and builds a JSON object from them. The four base
 * fields come from the constructor or update; reportType and reportExtra are set separately and
 * appear in the output only for one particular eventType value. toString hands back the JSON text,
 * or an empty string when nothing was written.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ReportInfo {

    private String reportExtra;
    private String reportType;
    private String sessionId;
    private String eventId;
    private String eventName;
    private String eventType;

    public ReportInfo(String eventName, String sessionId, String eventId, String eventType) {
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    public JSONObject toJson() {
        JSONObject eventObject = new JSONObject();
        try {
            // The chained puts stop at the first one that throws; the catch then leaves whatever
            // was already added, and a null value passed to put removes that key instead of adding
            // it.
            eventObject.put(NativeDecoder.decodeString(new byte[] {}, 175),
                    eventId)
                    .put(StringDecryptor.decryptString(new byte[] {}, 246), eventName)
                    .put(StringDecryptor.decryptString(new byte[] {}, 5), eventType)
                    .put(NativeDecoder.decodeString(new byte[] {}, 48), sessionId);
            // The extra keys are added only when eventType matches one decoded value and each
            // extra is non-empty, so setting them has no effect for other event types.
            if (!TextUtils.isEmpty(eventType) && eventType.equals(StringDecryptor.decryptString(new byte[] {}, 17))) {
                if (!TextUtils.isEmpty(reportType)) {
                    eventObject.put(StringDecryptor.decryptString(new byte[] {}, 164), reportType);
                }
                if (!TextUtils.isEmpty(reportExtra)) {
                    eventObject.put(NativeDecoder.decodeString(new byte[] {}, 154), reportExtra);
                }
            }
        } catch (Exception ignored) {
        }
        return eventObject;
    }

    public String getEventId() {
        return eventId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportExtra(String reportExtra) {
        this.reportExtra = reportExtra;
    }

    /**
     * Replaces the four base fields but keeps any reportType and reportExtra set earlier.
     */
    public void update(String eventName, String sessionId, String eventId, String eventType) {
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        JSONObject json = toJson();
        if (json.length() > 0) {
            return json.toString();
        }
        return "";
    }

}
