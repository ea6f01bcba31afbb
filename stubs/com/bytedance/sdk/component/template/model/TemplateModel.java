// Stand-in for the ad SDK's internal TemplateModel (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.template.model;

import org.json.JSONObject;

public class TemplateModel {
    public static final TemplateModel INSTANCE = new TemplateModel();

    public void updateSettings(JSONObject settings) {}
}
