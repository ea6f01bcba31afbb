// Stand-in for the ad SDK's internal ScheduledThreadFactories (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.executor;

public class ScheduledThreadFactories {
    public static Object DEFAULT;
}
