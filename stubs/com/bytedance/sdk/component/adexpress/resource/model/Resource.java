// Stand-in for the ad SDK's internal Resource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class Resource {
    public Object getKey() { return null; }
    public Object getValue() { return null; }
}
