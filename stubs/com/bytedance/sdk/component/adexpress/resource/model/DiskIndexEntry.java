// Stand-in for the ad SDK's internal DiskIndexEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.resource.model;

public class DiskIndexEntry {
    public DiskIndexEntry() {}
    public DiskIndexEntry(String string, String string2, String string3) {}
    public DiskIndexEntry(Object object, Object object2, Object object3) {}
    public String getKey() { return null; }
    public Object getTargetKey() { return null; }
}
