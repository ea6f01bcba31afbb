/** Stand-in for an ad SDK internal not in the sources: the payload of a played-segment video event (its keys are not in the sources, so it writes none). */
package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.event.payload.EventPayload;

import org.json.JSONArray;
import org.json.JSONObject;

public class DurationPayload implements EventPayload {
    private long playedTime;
    private long duration;
    private int errorCode;
    private String errorExtra;
    private int feedbackDuration;
    private long cachedSize;
    private String errorMessage;
    private JSONArray loadRanges;
    private long currentTime;
    private int videoQuality;
    private boolean buffering;

    @Override
    public void writeToJson(JSONObject json) {}

    public void setPlayedTime(long v) { playedTime = v; }
    public void setDuration(long v) { duration = v; }
    public void setErrorCode(int v) { errorCode = v; }
    public void setErrorExtra(String v) { errorExtra = v; }
    public void setFeedbackDuration(int v) { feedbackDuration = v; }
    public void setCachedSize(long v) { cachedSize = v; }
    public void setErrorMessage(String v) { errorMessage = v; }
    public void setLoadRanges(JSONArray v) { loadRanges = v; }
    public void setCurrentTime(long v) { currentTime = v; }
    public void setVideoQuality(int v) { videoQuality = v; }
    public void setBuffering(boolean v) { buffering = v; }
}
