// Stand-in for an ad SDK internal not in the sources: what a page asks of its ad download-task manager.
package com.bytedance.sdk.openadsdk.core.tasks;

import android.content.Context;

import org.json.JSONObject;

public interface TaskLifecycle {
    void setEnabled(boolean enabled);

    void setPaused(boolean paused);

    void flushAll();

    void handlePause(JSONObject data);

    void resumeAll();

    void release();

    void handleDownload(Context context, JSONObject data, String adSource, int quality, boolean immediate, boolean silent);

    void handleOpen(Context context, JSONObject data, String downloadUrl, String uniqueName);

    void handleCancel(JSONObject data);

    void setTaskPaused(String url, boolean paused);
}
