// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
// Holds the express render config the host sets; none is set until a caller sets one.
package com.bytedance.sdk.component.adexpress.core.config;

public class ExpressManager {
    private static final ExpressManager INSTANCE = new ExpressManager();
    private volatile ExpressConfig config;

    public static ExpressManager getInstance() { return INSTANCE; }
    public ExpressConfig getConfig() { return config; }
    public void setConfig(ExpressConfig config) { this.config = config; }
}
