/** Stand-in for an ad SDK internal not in the sources: what a template load asks for. */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

public class TemplateRequest {
    private String url;
    private String title;
    private String templateUrl;

    public void setUrl(String v) { url = v; }
    public String getUrl() { return url; }
    public void setTitle(String v) { title = v; }
    public String getTitle() { return title; }
    public void setTemplateUrl(String v) { templateUrl = v; }
    public String getTemplateUrl() { return templateUrl; }
}
