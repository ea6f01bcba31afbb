// Stand-in for the ad SDK's internal BaseExecutor (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.threads.executor;

public class BaseExecutor {
    public static Object defaultHandler;
}
