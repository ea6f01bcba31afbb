// Stand-in for an ad SDK internal not in the sources: the loader behind a download task (loads nothing here).
package com.bytedance.sdk.openadsdk.core.download.common;

public class DownloadLoader {
    private boolean enabled;

    public void setEnabled(boolean v) { enabled = v; }
}
