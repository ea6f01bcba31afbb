// Stand-in for an ad SDK internal not in the sources: an ad download task that may run silently.
package com.bytedance.sdk.openadsdk.core.download.common;

import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;

public class AdDownloadTask extends AdExtraData {
    private boolean silent;

    public void setSilent(boolean v) { silent = v; }
}
