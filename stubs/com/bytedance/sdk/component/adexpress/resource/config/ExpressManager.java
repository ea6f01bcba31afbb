// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.config;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    public static ExpressManager getInstance() { return INSTANCE; }
    public ExpressConfig getConfig() { return null; }
    public Object getDelegate() { return null; }
}
