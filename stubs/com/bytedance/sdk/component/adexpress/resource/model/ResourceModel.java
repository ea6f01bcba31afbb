// Stand-in for the ad SDK's internal ResourceModel (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class ResourceModel extends ResourceInfo {
    public ResourceModel() {}
    public ResourceModel(String string, String string2, String string3) {}
    public static Object builder() { return null; }
    public String getCacheKey() { return null; }
    public String getKey() { return null; }
}
