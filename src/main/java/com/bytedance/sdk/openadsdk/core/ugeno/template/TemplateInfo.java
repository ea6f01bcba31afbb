/*
 * Describes a template resource bundle: a url, a type and a list of resource items, each with a
 * url, path and size. fromJson and parseJson build one from JSON, and toJsonString writes it back,
 * both through the ResourceBundle setters and getters. A bundle counts as valid only when type and
 * url are both non-empty. fromJson returns null for invalid input, and toJsonString returns null
 * for an invalid bundle. The id, source and version fields are not read from or written to JSON.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.resource.model.ResourceBundle;
import com.bytedance.sdk.component.utils.Logger;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfo extends ResourceBundle {
    private String id;
    private String source;

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public TemplateInfo() {
    }

    /**
     * Empty input gives null; malformed JSON logs the stack trace and also gives null.
     */
    public static TemplateInfo parseJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(str));
        } catch (JSONException e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    public static TemplateInfo fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.setUrl(jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 146)));
        templateInfo.setType(jSONObject.optString(StringDecryptor.decrypt(new byte[]{}, 68)));
        JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decode(new byte[]{}, 156));
        List<ResourceBundle.ResourceItem> arrayList = new ArrayList<>();
        // A missing or empty array still yields an empty list rather than null, and entries that
        // are not objects are skipped.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    ResourceBundle.ResourceItem resourceItem = new ResourceBundle.ResourceItem();
                    resourceItem.setUrl(optJSONObject.optString(NativeDecoder.decode(new byte[]{}, 212)));
                    resourceItem.setPath(optJSONObject.optString(NativeDecoder.decode(new byte[]{}, 140)));
                    // A missing or non-numeric size becomes 0 through optInt.
                    resourceItem.setSize(optJSONObject.optInt(NativeDecoder.decode(new byte[]{}, 245)));
                    arrayList.add(resourceItem);
                }
            }
        }
        templateInfo.setResources(arrayList);
        // Validity is checked after the resources are set, so a template with resources but no url
        // or type is still rejected.
        if (templateInfo.isValid()) {
            return templateInfo;
        }
        return null;
    }

    @Override
    public String toJsonString() {
        // An invalid bundle gives null rather than partial JSON.
        if (!isValid()) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 241), getUrl());
            jSONObject.putOpt(NativeDecoder.decode(new byte[]{}, 110), getType());
            JSONArray jSONArray = new JSONArray();
            // Null resources or null items are skipped, so the output still carries the resources
            // key with an empty array.
            if (getResources() != null) {
                for (ResourceBundle.ResourceItem resourceItem : getResources()) {
                    if (resourceItem != null) {
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.putOpt(NativeDecoder.decode(new byte[]{}, 147), resourceItem.getUrl());
                        jSONObject2.putOpt(StringDecryptor.decrypt(new byte[]{}, 153), resourceItem.getPath());
                        jSONObject2.putOpt(StringDecryptor.decrypt(new byte[]{}, 126), resourceItem.getSize());
                        jSONArray.put(jSONObject2);
                    }
                }
            }
            jSONObject.putOpt(StringDecryptor.decrypt(new byte[]{}, 21), jSONArray);
            return jSONObject.toString();
        } catch (JSONException e) {
            Logger.printStackTrace(e);
            return null;
        }
    }

    @Override
    public boolean isValid() {
        String type = getType();
        String url = getUrl();
        // Both fields must be non-empty; for example, type "image" with an empty url gives false.
        return (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) ? false : true;
    }

    /**
     * Copies url, type and resources from another bundle; a null argument leaves every field
     * unset.
     */
    public TemplateInfo(ResourceBundle resourceBundle) {
        if (resourceBundle != null) {
            setUrl(resourceBundle.getUrl());
            setType(resourceBundle.getType());
            setResources(resourceBundle.getResources());
        }
    }

    /**
     * Set and read only through its own accessors; fromJson and toJsonString ignore it.
     */
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
