// Stand-in for the ad SDK's internal Task (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.task;

import com.bytedance.adsdk.ugeno.interaction.ClickActionHandler;

public class Task {
    public void setCallback(ClickActionHandler clickActionHandler) {}
    public void start() {}
    public void setCallback(Callback2 callback2) {}
}
