package com.bytedance.sdk.openadsdk.core.ugeno.template;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class TemplateConfig {
    public void setTitle(String p0) {}
    public void setUrl(String p0) {}
}
