// Stand-in for the ad SDK's internal ExpressListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import org.json.JSONObject;

public class ExpressListener {
    public String getTemplateId() { return null; }
    public boolean isSecondaryTemplate() { return false; }
    public int getTimeout() { return 0; }
    public long getRenderDelay() { return 0; }
    public JSONObject getTemplateJson() { return null; }
    public String getValueType() { return null; }
    public int getOffset() { return 0; }
    public boolean isEnabled() { return false; }
    public double getLayoutWidth() { return 0; }
    public int getLayoutMode() { return 0; }
    public int getThreadMode() { return 0; }
    public RenderTracker getRenderTracker() { return null; }
    public RenderTracker getTracker() { return null; }
    public Object getLottieSource() { return null; }
    public boolean canUseSensor() { return false; }
    public RenderTracker getMonitor() { return null; }
}
