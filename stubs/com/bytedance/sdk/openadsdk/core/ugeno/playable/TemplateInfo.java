// Stand-in for the ad SDK's playable template model of one ad (not in the sources): the template's data, style and
// extra JSON as the ad carries them.
package com.bytedance.sdk.openadsdk.core.ugeno.playable;

import org.json.JSONObject;

public class TemplateInfo {
    private JSONObject templateData;
    private JSONObject styleJson;
    private JSONObject extraJson;

    public TemplateInfo(JSONObject templateData, JSONObject styleJson, JSONObject extraJson) {
        this.templateData = templateData;
        this.styleJson = styleJson;
        this.extraJson = extraJson;
    }

    public JSONObject getTemplateData() { return templateData; }
    public JSONObject getStyleJson() { return styleJson; }
    public JSONObject getExtraJson() { return extraJson; }
    private org.json.JSONObject data;
    public org.json.JSONObject getData() { return data; }
}
