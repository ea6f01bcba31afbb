// Stand-in for an ad SDK internal not in the sources: which ugeno template (id and version) an ad renders with.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

public class UgenoTemplateModel {
    private String templateId;
    private String version;

    public String getTemplateId() { return templateId; }
    public void setTemplateId(String v) { templateId = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
}
