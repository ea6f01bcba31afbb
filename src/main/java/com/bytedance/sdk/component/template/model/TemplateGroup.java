/*
 * Holds one named group of TemplateItem objects built from a JSON object whose first key is the
 * group name, indexed by item id with one item marked as default. Items are parsed at
 * construction, or, in lazy mode, from the kept source object on each lookup. The three match
 * methods take one of an item's condition lists and look up the target item of each condition.
 * They keep the targets whose expression checkCondition evaluates to true against util, after
 * config's entries have been copied into util.
 */
package com.bytedance.sdk.component.template.model;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.function.parser.ExpressionParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateGroup {

    private String name;
    private String key;
    private boolean lazy = false;
    private final Map<String, TemplateItem> itemsByKey = new HashMap<>();
    private TemplateItem defaultItem;
    private JSONObject source;

    public TemplateGroup(JSONObject json) {
        // Only the first key of the outer object is read, and any further keys are ignored. An
        // empty object makes next() throw.
        name = json.keys().next();
        JSONObject group = json.optJSONObject(name);
        key = group.optString(StringDecryptor.decryptString(new byte[]{},8));
        lazy = group.optBoolean(StringDecryptor.decryptString(new byte[]{},141));
        if (!lazy) {
            parseChildren(group);
        } else {
            // In lazy mode the raw group object is kept, and parseChildren runs on each getItem or
            // getDefaultItem call instead.
            source = group;
        }
    }

    private void parseChildren(JSONObject group) {
        JSONArray children = group.optJSONArray(StringDecryptor.decryptString(new byte[]{},129));
        int len = children.length();
        for (int i = 0; i < len; i++) {
            JSONObject itemJson = children.optJSONObject(i);
            TemplateItem item = new TemplateItem(itemJson);
            // An item with the same id replaces the earlier one in the map. The default ends up as
            // the last child whose id equals the group's default-id string.
            itemsByKey.put(item.getId(), item);
            String defaultId = group.optString(NativeDecoder.decodeString(new byte[]{},62));
            if (item.getId().equals(defaultId)) {
                defaultItem = item;
            }
        }
    }

    public List<TemplateItem> matchPrimary(TemplateItem item, JSONObject util, Map<String, Object> config) {
        List<TemplateItem.Condition> itemConditions = item.getConditions();
        List<TemplateItem> list = new ArrayList<>();
        for (TemplateItem.Condition condition : itemConditions) {
            if (condition == null) {
                continue;
            } else {
                if (checkCondition(condition.getCondition(), util, config)) {
                    // Unlike matchList, the looked-up item is not checked here, so a condition
                    // whose key names no item adds null to the result.
                    list.add(getItem(condition.getKey()));
                }
            }
        }
        return list;
    }


    public String getName() {
        return name;
    }


    public List<TemplateItem> matchSecondary(TemplateItem item, JSONObject util, Map<String, Object> config) {
        return matchList(util, config, item.getExcludes());
    }

    public TemplateItem getItem(String key) {
        if (lazy) {
            parseChildren(source);
        }
        return itemsByKey.get(key);
    }


    public TemplateItem getDefaultItem() {
        if (lazy) {
            parseChildren(source);
        }
        return defaultItem;
    }

    public List<TemplateItem> matchAlternate(TemplateItem item, JSONObject util, Map<String, Object> config) {
        return matchList(util, config, item.getRequirements());
    }

    private List<TemplateItem> matchList(JSONObject util, Map<String, Object> config, List<TemplateItem.Condition> itemConditions) {
        List<TemplateItem> list = new ArrayList<>();
        if (itemConditions.isEmpty()) {
            return list;
        }
        for (TemplateItem.Condition condition : itemConditions) {
            if (condition == null) {
                continue;
            } else {
                TemplateItem nestItem = getItem(condition.getKey());
                if (nestItem == null) {
                    continue;
                }
                if (checkCondition(condition.getCondition(), util, config)) {
                    list.add(nestItem);
                }
            }
        }
        return list;
    }

    private static boolean checkCondition(String condition, JSONObject util, Map<String, Object> config) {
        // An empty expression or a null config counts as a match. Otherwise config's non-empty
        // keys are written into util, which changes the caller's object, before the expression is
        // evaluated against it.
        if (TextUtils.isEmpty(condition) || config == null) {
            return true;
        }
        try {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                } else {
                    util.put(key, entry.getValue());
                }
            }
            if (condition.startsWith(StringDecryptor.decryptString(new byte[]{},183)) && condition.endsWith(StringDecryptor.decryptString(new byte[]{},70))) {
                // The text between the first two characters and the last one is compiled and
                // evaluated. The result counts as true only if its string form parses as "true",
                // ignoring case. Any failure, including a null util or a null result, gives false,
                // as does text without the expected start and end.
                Object obj = ExpressionParser.compile(condition.substring(2, condition.length() - 1)).evaluate(util);
                return Boolean.parseBoolean(obj.toString());
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

}
