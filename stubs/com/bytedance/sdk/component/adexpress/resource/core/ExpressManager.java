// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.core;

import com.bytedance.sdk.component.download.file.CacheFileLoader;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    public static ExpressManager getInstance() { return INSTANCE; }
    public ExpressManager getNetworkAdapter() { return null; }
    public ExpressManager getDownloadStateListener() { return null; }
    public CacheFileLoader newFileLoader() { return null; }
    public void onDownloadState(int i) {}
}
