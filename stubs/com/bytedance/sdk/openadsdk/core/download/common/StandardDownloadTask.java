// Stand-in for an ad SDK internal not in the sources: the standard app-download task of an ad.
package com.bytedance.sdk.openadsdk.core.download.common;

import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;

public class StandardDownloadTask extends AdExtraData {
    private final DownloadLoader loader = new DownloadLoader();
    private boolean videoAd;

    public void setVideoAd(boolean v) { videoAd = v; }

    public DownloadLoader getLoader() { return loader; }
}
