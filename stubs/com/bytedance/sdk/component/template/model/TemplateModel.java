// Stand-in for the ad SDK's internal TemplateModel (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.model;

public class TemplateModel {
    public static Object INSTANCE;
}
