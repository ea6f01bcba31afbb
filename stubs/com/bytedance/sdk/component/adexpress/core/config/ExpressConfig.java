// Stand-in for the ad SDK's internal ExpressConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.core.config;

public class ExpressConfig {
    public int getPrimaryLimit() { return 0; }
    public int getSecondaryLimit() { return 0; }
}
