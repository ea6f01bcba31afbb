// Stand-in for the ad SDK's internal DiskIndexEntry (not in the sources): the index store's entry of one
// template row (its table key, template key and template value).
package com.bytedance.sdk.component.adexpress.resource.model;

public class DiskIndexEntry implements Resource {
    private String key;
    private String targetKey;
    private String targetValue;
    public DiskIndexEntry() {}
    public DiskIndexEntry(String key, String targetKey, String targetValue) {
        this.key = key; this.targetKey = targetKey; this.targetValue = targetValue;
    }
    public String getKey() { return key; }
    public String getTargetKey() { return targetKey; }
    public String getTargetValue() { return targetValue; }
    public String getValue() { return targetValue; }
}
