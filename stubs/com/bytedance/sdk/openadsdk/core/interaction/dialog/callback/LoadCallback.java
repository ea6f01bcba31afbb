// Stand-in for an ad SDK internal not in the sources: the download dialog's callback (confirmed, done).
package com.bytedance.sdk.openadsdk.core.interaction.dialog.callback;

public class LoadCallback {
    public void onConfirm() {}
    public void onComplete() {}
}
