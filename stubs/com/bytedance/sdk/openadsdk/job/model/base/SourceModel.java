// Stand-in for an ad SDK internal not in the sources: the source of an event log.
package com.bytedance.sdk.openadsdk.job.model.base;

public class SourceModel {
    private String id;
    public String getId() { return id; }
}
