// Stand-in for the ad SDK's internal Resource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class Resource {
    public boolean getKey() { return false; }
    public Object getValue() { return null; }
}
