// Stand-in for the ad SDK's internal ResourceModel (not in the sources): a template's info as the template
// store takes it (its id is the store key); builder() answers a new model whose setters chain.
package com.bytedance.sdk.component.adexpress.resource.model;

public class ResourceModel extends ResourceInfo implements Resource {
    private String category;
    private String posId;
    private String cacheKey;
    private String value;
    public ResourceModel() {}
    public ResourceModel(String string, String string2, String string3) { cacheKey = string2; value = string3; }
    public static ResourceModel builder() { return new ResourceModel(); }
    public ResourceModel setName(String v) { name = v; return this; }
    public ResourceModel setVersion(String v) { version = v; return this; }
    public ResourceModel setType(String v) { type = v; return this; }
    public ResourceModel setCategory(String v) { category = v; return this; }
    public ResourceModel setId(String v) { key = v; return this; }
    public ResourceModel setPosId(String v) { posId = v; return this; }
    public String getCacheKey() { return cacheKey; }
    public String getKey() { return key; }
    public String getValue() { return value; }
}
