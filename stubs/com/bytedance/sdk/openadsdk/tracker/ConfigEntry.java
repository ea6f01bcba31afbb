// Stand-in for an ad SDK internal not in the sources: the web-page event tracker's interface (render, load,
// play, error and stats reports of a landing or end-card page).
package com.bytedance.sdk.openadsdk.tracker;

import org.json.JSONObject;

public interface ConfigEntry {
    void setForced(boolean bl);
    void setRenderResult(int code, int subCode, String message);
    void mergeEvents(JSONObject json);
    void reportTag(String tag);
    void markReady();
    void flushEvents();
    void reportLoad();
    void reportPlay();
    void reportPause();
    void reportResume();
    void reportFirstEvent();
    void reportTouch(JSONObject extra);
    void reportError(String url);
    void reportRenderError(String url);
    void reportDownload();
    void reportSendStart(String rit);
    void reportTitle(String title);
    void reportUrl(String str);
    void reportCode(int code, String url);
    void reportMessage(String msg);
    void reportFailed(int code, String url);
    void reportDeviceInfo();
    void reportEmpty();
    void reportProgress(int progress, String message);
    void reportDuration();
    void reportRange(String status, long fields, long startTime, int code);
    void reportWatch(String status, long fields, long startTime, int code);
    void putResult(boolean bl, int errorCode);
    void uploadStats(boolean async);
    void reportStats(JSONObject json);
    void reportStatus(int status);
}
