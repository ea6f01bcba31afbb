// Stand-in for the ad SDK's internal ResourceModel (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.template.model;

public class ResourceModel {
    public String baseUrl;
    public String md5;
    public String templateId;
    public String templateName;
    public String templateType;
    public String templateVersion;
}
