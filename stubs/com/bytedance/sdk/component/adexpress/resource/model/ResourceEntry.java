// Stand-in for the ad SDK's internal ResourceEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class ResourceEntry {
    public Object getKey() { return null; }
    public Object getValue() { return null; }
}
