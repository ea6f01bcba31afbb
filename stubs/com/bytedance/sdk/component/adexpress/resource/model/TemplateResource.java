// Stand-in for the ad SDK's internal template row model (not in the sources): one cached template row of the
// template cache (table key, template key and value, md5, request id, dynamic template info, update time).
// The store, resource cache and index store name the same row under other names; they use this one.
package com.bytedance.sdk.component.adexpress.resource.model;

public class TemplateResource {
    private String key;
    private String targetKey;
    private String targetValue;
    private String md5Value;
    private String targetRequestId;
    private String targetDynamicTemplateInfo;
    private Long targetTemplateUpdate;

    public TemplateResource setKey(String v) { key = v; return this; }
    public TemplateResource setTargetKey(String v) { targetKey = v; return this; }
    public TemplateResource setTargetValue(String v) { targetValue = v; return this; }
    public TemplateResource setMd5Value(String v) { md5Value = v; return this; }
    public TemplateResource setTargetRequestId(String v) { targetRequestId = v; return this; }
    public TemplateResource setTargetDynamicTemplateInfo(String v) { targetDynamicTemplateInfo = v; return this; }
    public TemplateResource setTargetTemplateUpdate(Long v) { targetTemplateUpdate = v; return this; }
    public String getKey() { return key; }
    public String getTargetKey() { return targetKey; }
    public String getTargetValue() { return targetValue; }
    public String getMd5Value() { return md5Value; }
    public String getTargetRequestId() { return targetRequestId; }
    public String getTargetDynamicTemplateInfo() { return targetDynamicTemplateInfo; }
    public Long getTargetTemplateUpdate() { return targetTemplateUpdate; }
}
