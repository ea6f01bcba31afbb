/*
 * Builds one template item from a JSON object: an id, name and priority, a string map of params,
 * and three lists of Condition pairs. Each pair links a target item key with an expression string.
 * The conditions list comes from a JSON array or, when that array is absent, from a single JSON
 * object. Requirements and excludes come from two arrays inside one nested object. TemplateGroup
 * reads these lists to decide which items of a group apply.
 */
package com.bytedance.sdk.component.template.model;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateItem {

    private String id;
    private String name;
    private int priority;
    /**
     * The getters below return these fields themselves, so changes a caller makes to the map or
     * lists show up in the item.
     */
    private final Map<String, String> params = new HashMap<>();
    private List<Condition> conditions = new ArrayList<>();
    private final List<Condition> requirements = new ArrayList<>();
    private final List<Condition> excludes = new ArrayList<>();

    public TemplateItem(JSONObject json) {
        load(json);
    }

    public List<Condition> getRequirements() {
        return requirements;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }


    public List<Condition> getExcludes() {
        return excludes;
    }

    /**
     * A null argument leaves every field at its default, and missing scalar keys give an empty
     * string or 0. load adds to the map and lists without clearing them, so calling it again on
     * the same item appends a second set of entries.
     */
    public void load(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString(StringDecryptor.decryptString(new byte[]{},102));
        priority = json.optInt(StringDecryptor.decryptString(new byte[]{},248));
        name = json.optString(NativeDecoder.decodeString(new byte[]{},6));

        JSONObject paramsJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{},220));
        Iterator<String> keySet = paramsJson.keys();
        while (keySet.hasNext()) {
            String key = keySet.next();
            // Each value goes through optString, so numbers and booleans are stored in their
            // string form.
            params.put(key, paramsJson.optString(key));
        }
        JSONArray req = json.optJSONArray(StringDecryptor.decryptString(new byte[]{},57));
        // The array form takes precedence: when it is present, the single-object form is never
        // read. Array entries that are not JSON objects are skipped.
        if (req != null) {
            for (int i = 0; i < req.length(); i++) {
                JSONObject reqJson = req.optJSONObject(i);
                if (reqJson != null) {
                    Condition condition = new Condition(reqJson.optString(StringDecryptor.decryptString(new byte[]{},45)), reqJson.optString(StringDecryptor.decryptString(new byte[]{},93)));
                    conditions.add(condition);
                }
            }
        } else {
            JSONObject reqJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{},214));
            if (reqJson != null) {
                Condition condition = new Condition(reqJson.optString(NativeDecoder.decodeString(new byte[]{},201)), reqJson.optString(NativeDecoder.decodeString(new byte[]{},127)));
                conditions.add(condition);
            }
        }
        JSONObject conditionsJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{},5));
        if (conditionsJson == null) {
            // A missing nested object is replaced by an empty one, and missing arrays below it by
            // empty arrays. In that case requirements and excludes simply stay empty.
            conditionsJson = new JSONObject();
        }
        // 解析requirements
        JSONArray requirementsJson = conditionsJson.optJSONArray(StringDecryptor.decryptString(new byte[]{},38));
        if (requirementsJson == null) {
            requirementsJson = new JSONArray();
        }
        for (int i = 0; i < requirementsJson.length(); i++) {
            JSONObject con = requirementsJson.optJSONObject(i);
            if (con != null) {
                Condition condition = new Condition(con.optString(StringDecryptor.decryptString(new byte[]{},126)), con.optString(StringDecryptor.decryptString(new byte[]{},53)));
                requirements.add(condition);
            }
        }
        // 解析excludes
        JSONArray excludesJson = conditionsJson.optJSONArray(NativeDecoder.decodeString(new byte[]{},0));
        if (excludesJson == null) {
            excludesJson = new JSONArray();
        }
        for (int i = 0; i < excludesJson.length(); i++) {
            JSONObject con = excludesJson.optJSONObject(i);
            if (con != null) {
                Condition condition = new Condition(con.optString(StringDecryptor.decryptString(new byte[]{},167)), con.optString(StringDecryptor.decryptString(new byte[]{},169)));
                excludes.add(condition);
            }
        }
    }


    /**
     * Pairs the key of the item that TemplateGroup looks up with the expression that
     * checkCondition evaluates. Either value is an empty string when its JSON field was missing.
     */
    public static class Condition {
        private String key;
        private String condition;

        public Condition(String key, String condition) {
            this.key = key;
            this.condition = condition;
        }


        public String getCondition() {
            return condition;
        }

        public String getKey() {
            return key;
        }
    }
}
