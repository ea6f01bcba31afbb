// Stand-in for the ad SDK's internal ExpressManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.template.manager;

public class ExpressManager {
    public static ExpressManager getInstance() { return null; }
    public ExpressManager getSdkConfig() { return null; }
    public String getBaseUrl() { return null; }
}
