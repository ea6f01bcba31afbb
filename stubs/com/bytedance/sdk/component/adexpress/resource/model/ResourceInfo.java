// Stand-in for the ad SDK's internal ResourceInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class ResourceInfo {
    public String checksum;
    public String key;
    public String name;
    public String type;
    public String url;
    public String version;
}
