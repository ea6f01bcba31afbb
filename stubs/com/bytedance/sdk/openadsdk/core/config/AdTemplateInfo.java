// Stand-in for an ad SDK internal not in the sources: the template an ad names (name, version, type).
package com.bytedance.sdk.openadsdk.core.config;

public class AdTemplateInfo {
    public void setName(String p0) {}
    public void setVersion(String p0) {}
    public void setType(String p0) {}
    public void setCategory(String p0) {}
    public void setCode(String p0) {}
    public void setSource(String p0) {}
    public void setId(String p0) {}
    public void setTag(String p0) {}
    public void setExtra(String p0) {}
    public void setBrand(String p0) {}
    public void setDesc(String p0) {}
    public void setPackage(String p0) {}
    private String extra;
    public String getExtra() { return extra; }
    private String name;
    public String getName() { return name; }
    private String version;
    public String getVersion() { return version; }
    private String type;
    public String getType() { return type; }
    private String category;
    public String getCategory() { return category; }
    private int code;
    public int getCode() { return code; }
    private String id;
    public String getId() { return id; }
    private String source;
    public String getSource() { return source; }
    private String tag;
    public String getTag() { return tag; }
    private String brand;
    public String getBrand() { return brand; }
    private String packageName;
    public String getPackage() { return packageName; }
    private String desc;
    public String getDesc() { return desc; }
    private String level;
    public String getLevel() { return level; }
    public void setLevel(String v) { level = v; }
}
