// Stand-in for an ad SDK internal not in the sources: the extended app-download task of an ad.
package com.bytedance.sdk.openadsdk.core.download.common;

import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;

public class ExtendedDownloadTask extends AdExtraData {
    private final DownloadLoader loader = new DownloadLoader();

    public DownloadLoader getLoader() { return loader; }
}
