// Stand-in for the ad SDK's internal ExpressConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.config;

import com.bytedance.sdk.component.download.file.UrlRequest;

public class ExpressConfig {
    public UrlRequest newRequest() { return null; }
    public int getMaxCacheCount() { return 0; }
    public String getVersion() { return null; }
}
