/*
 * Represents one dislike reason as a tree node with a name, a key, a selected flag and optional
 * child reasons. parseReason builds the tree recursively from JSON and keeps only children that
 * pass isValid, and toJson walks the tree back into JSON. isValid needs both name and key to be
 * non-empty. toJson returns null for an invalid node or on error, and parseReason returns null on
 * any throwable, so callers must check for null.
 */
package com.bytedance.sdk.openadsdk.core.dislike.model;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.common.dislike.base.DislikeNode;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeReason extends DislikeNode {
    /**
     * Created lazily by addChild on the first non-null child; until then it is null, and
     * hasChildren covers both the null and the empty case.
     */
    private List<DislikeNode> children;
    private String key;
    private String name;
    private boolean selected;

    public DislikeReason(String name, String key) {
        super(null);
        this.name = name;
        this.key = key;
    }

    @Override
    public boolean isValid() {
        // For example, name "x" with an empty key is invalid, and so is a null name.
        return !TextUtils.isEmpty(this.name) && !TextUtils.isEmpty(this.key);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public List<DislikeNode> getChildren() {
        return this.children;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    /**
     * Returns null for an invalid node or on any error. The child array is written only when at
     * least one child entry was added.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            if (!isValid()) {
                return null;
            }
            json = new JSONObject();
            json.put(NativeDecoder.decodeString(new byte[0], 112), getName());
            json.put(NativeDecoder.decodeString(new byte[0], 243), getKey());
            json.put(NativeDecoder.decodeString(new byte[0], 160), isSelected());
            if (hasChildren()) {
                JSONArray array = new JSONArray();
                for (DislikeNode child : getChildren()) {
                    // Only DislikeReason children are serialized; other node types are skipped.
                    if (child instanceof DislikeReason) {
                        array.put(((DislikeReason) child).toJson());
                    }
                }
                if (array.length() > 0) {
                    json.put(NativeDecoder.decodeString(new byte[0], 159), array);
                }
            }
            return json;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean hasChildren() {
        return this.children != null && !this.children.isEmpty();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DislikeReason() {
        super(null);
    }

    @Override
    public void addChild(DislikeNode dislikeNode) {
        if (dislikeNode != null) {
            if (this.children == null) {
                this.children = new ArrayList<>();
            }
            this.children.add(dislikeNode);
        }
    }

    /**
     * Returns null only for a null argument or a thrown error, so the result may still be invalid
     * and callers such as DislikeGroup check isValid. Missing strings become empty through
     * optString, and a missing selected flag becomes false.
     */
    public static DislikeReason parseReason(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            DislikeReason dislikeReason = new DislikeReason();
            dislikeReason.setName(json.optString(StringDecryptor.decryptString(new byte[]{101, 82, 48, 61, 10}, 130)));
            dislikeReason.setKey(json.optString(StringDecryptor.decryptString(new byte[]{47, 112, 47, 119, 109, 65, 61, 61, 10}, 18)));
            dislikeReason.setSelected(json.optBoolean(StringDecryptor.decryptString(new byte[0], 46)));
            JSONArray array = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 12));
            // With a missing or empty child array the reason is returned as a leaf.
            if (array == null || array.length() <= 0) {
                return dislikeReason;
            }
            for (int i = 0; i < array.length(); i++) {
                // Recursion follows the JSON nesting depth. Null or invalid children are dropped
                // and their siblings are still parsed.
                DislikeReason child = parseReason(array.optJSONObject(i));
                if (child != null && child.isValid()) {
                    dislikeReason.addChild(child);
                }
            }
            return dislikeReason;
        } catch (Throwable t) {
            return null;
        }
    }
}
