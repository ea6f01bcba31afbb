/*
 * Holds one event's status, code, message, tag, id list, timings and extra JSON, and turns it into
 * a custom report. Callers fill the fields through the setters or the public fields, then pass the
 * object to reportEvent. reportEvent drops events with no source model, a non-negative code or
 * code -8, and hands the reporter a provider that builds the request body. The provider copies
 * status, code, message, tag and ids into the extra object, then sends that object's text with the
 * source model's id as placement id.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.job.model.base.SourceModel;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件，日志
 */
public class EventLog {
    /**
     * Starts at 1 and is written into the report as it stands.
     */
    public int status = 1;
    public SourceModel sourceModel;
    public int code;
    public String message;
    /**
     * A null or empty list is left out of the report.
     */
    public ArrayList<Integer> ids;
    public String tag;
    private int errorCode;
    private long startTime;
    private long endTime;
    private long elapsed;
    private long createTime;
    /**
     * When set, reportEvent adds its keys straight into this same object, so the caller's JSON is
     * changed once the report is built.
     */
    private JSONObject extra;


    public long getCreateTime() {
        return createTime;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public SourceModel getSourceModel() {
        return sourceModel;
    }

    public long getElapsed() {
        return elapsed;
    }

    public String getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setSourceModel(SourceModel sourceModel) {
        this.sourceModel = sourceModel;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Only negative codes other than -8 are reported: for example -3 is sent, while 0, 5 and -8
     * return with no call. A null log or a missing source model also returns early.
     */
    public static void reportEvent(EventLog log) {
        if (log == null) {
            return;
        }
        if (log.getSourceModel() == null) {
            return;
        }
        int code = log.getCode();
        if (code >= 0) {
            return;
        }
        if (code == -8) {
            return;
        }

        // The fields are read inside build, whenever the reporter invokes it, not at this point.
        EventReporter.getInstance().reportCustom(new RequestBodyProvider() {
            @Override
            public RequestBuilder build() throws Exception {
                JSONObject extra = log.getExtra();
                // A fresh object is used when no extra was set, so the report still carries the
                // four fixed fields.
                if (extra == null) {
                    extra = new JSONObject();
                }
                extra.put(NativeDecoder.decodeString(new byte[]{}, 96), log.getStatus());
                extra.put(NativeDecoder.decodeString(new byte[]{}, 148), log.getCode());
                extra.put(NativeDecoder.decodeString(new byte[]{}, 115), log.getMessage());
                extra.put(NativeDecoder.decodeString(new byte[]{}, 88), log.getTag());
                if (log.getIds() != null && log.getIds().size() > 0) {
                    // Ids go in as text, not as a nested array: for example [3, 7] is stored as
                    // the string "[3,7]".
                    JSONArray arr = new JSONArray(log.getIds());
                    extra.put(NativeDecoder.decodeString(new byte[]{}, 145), arr.toString());
                }

                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 184), extra);
                // The whole extra object travels as one string in the app-name slot. The source
                // model was checked non-null before the provider was made, but it is read again
                // here.
                return ReportBuilder.create()
                        .setType(NativeDecoder.decodeString(new byte[]{}, 188))
                        .setPlacementId(log.getSourceModel().getId())
                        .setAppName(extra.toString());
            }
        }, NativeDecoder.decodeString(new byte[]{}, 28));

    }
}
