// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.template.manager;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    public static ExpressManager getInstance() { return INSTANCE; }
    public ExpressManager getSdkConfig() { return null; }
    public String getBaseUrl() { return null; }
}
