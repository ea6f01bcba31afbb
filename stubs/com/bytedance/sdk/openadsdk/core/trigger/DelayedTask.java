// Stand-in for the ad SDK's page-timer task (not in the sources): work a page asks for, run once the ad is rendered.
package com.bytedance.sdk.openadsdk.core.trigger;

public abstract class DelayedTask {
    public abstract void execute();
}
