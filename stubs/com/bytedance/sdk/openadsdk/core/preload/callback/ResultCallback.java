// Stand-in for an ad SDK internal not in the sources: hears the end of a click's download-dialog step and whether
// it is allowed to go on. It is the feedback reporter's ResultCallback under the click handlers' name.
package com.bytedance.sdk.openadsdk.core.preload.callback;

public abstract class ResultCallback extends com.bytedance.sdk.openadsdk.core.feedback.listener.ResultCallback {
    public abstract void onFinish();

    public abstract void onResult(boolean allowed);
}
