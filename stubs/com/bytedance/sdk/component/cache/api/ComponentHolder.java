// Stand-in for the ad SDK's internal ComponentHolder (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache.api;

public class ComponentHolder {
    public RequestConfig getRequestConfig() { return null; }
    public TaskManager getTaskManager() { return null; }
}
