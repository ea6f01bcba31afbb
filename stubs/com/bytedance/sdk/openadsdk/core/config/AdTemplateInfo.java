// Stand-in for an ad SDK internal not in the sources: the template an ad names (name, version, type and the
// other labels its parser reads).
package com.bytedance.sdk.openadsdk.core.config;

public class AdTemplateInfo {
    private String name;
    private String version;
    private String type;
    private String category;
    private String code;
    private String source;
    private String id;
    private String tag;
    private String extra;
    private String brand;
    private String desc;
    private String packageName;
    private String level;

    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getCategory() { return category; }
    public void setCategory(String v) { category = v; }
    public String getCode() { return code; }
    public void setCode(String v) { code = v; }
    public String getSource() { return source; }
    public void setSource(String v) { source = v; }
    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getTag() { return tag; }
    public void setTag(String v) { tag = v; }
    public String getExtra() { return extra; }
    public void setExtra(String v) { extra = v; }
    public String getBrand() { return brand; }
    public void setBrand(String v) { brand = v; }
    public String getDesc() { return desc; }
    public void setDesc(String v) { desc = v; }
    public String getPackage() { return packageName; }
    public void setPackage(String v) { packageName = v; }
    public String getLevel() { return level; }
    public void setLevel(String v) { level = v; }
    private String dataVersion;
    private String embeddedTemplate;
    public String getDataVersion() { return dataVersion; }
    public void setDataVersion(String v) { dataVersion = v; }
    public String getEmbeddedTemplate() { return embeddedTemplate; }
    public void setEmbeddedTemplate(String v) { embeddedTemplate = v; }
    private String url;
    public String getUrl() { return url; }
    public void setUrl(String v) { url = v; }
}
