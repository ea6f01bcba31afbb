// Stand-in for the Kuaishou SDK's ad response (not in the sources): the ad templates one request answered, with the
// scene asked for. Its JSON (getResponseJson / createFromResponseJson) is this stand-in's own: the templates' JSON in
// one list, read back the same way.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResultData {
    private static final String KEY_TEMPLATES = "adTemplates";

    private final SceneImpl defaultAdScene;
    private List<AdTemplate> templates;
    private String adSource;

    public AdResultData() {
        this(null, null, new ArrayList<AdTemplate>());
    }

    public AdResultData(AdResultData from, SceneImpl scene, List<AdTemplate> templates) {
        this.defaultAdScene = scene;
        this.templates = new ArrayList<>(templates);
        this.adSource = from != null ? from.adSource : null;
    }

    public static AdResultData createFromResponseJson(String json, SceneImpl scene) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray(KEY_TEMPLATES);
        List<AdTemplate> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            AdTemplate template = new AdTemplate();
            template.parseJson(array.getJSONObject(i));
            list.add(template);
        }
        return new AdResultData(null, scene, list);
    }

    public String getResponseJson() {
        JSONArray array = new JSONArray();
        for (AdTemplate template : templates) {
            array.put(template.toJson());
        }
        try {
            return new JSONObject().put(KEY_TEMPLATES, array).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public void setAdTemplateList(List<AdTemplate> templates) {
        this.templates = new ArrayList<>(templates);
    }

    public List<AdTemplate> getProceedTemplateList() {
        return templates;
    }

    public SceneImpl getDefaultAdScene() {
        return defaultAdScene;
    }

    public long getPosId() {
        return defaultAdScene != null ? defaultAdScene.posId : 0L;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }
}
