/*
 * Builds a group of dislike reasons from a JSON object. The constructor reads a type code, an
 * exclusivity flag, a reason array, a tip and a footer, and writeTo and reasonsToJson turn the
 * type, reasons and flag back into JSON. Each array entry goes through DislikeReason.parseReason,
 * and only valid results are kept. A reason passed in by the caller is appended when no parsed
 * reason shares its name. Title and subtitle are never read from JSON; they are set only through
 * their setters.
 */
package com.bytedance.sdk.openadsdk.core.dislike.model;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.common.dislike.base.DislikeNode;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeGroup {
    private final String footer;
    private final boolean isExclusive;
    /**
     * Holds the parsed reasons in array order, possibly followed by the caller's reason.
     * getReasons returns this same list, so changes made through it show up in later
     * serialization.
     */
    private final List<DislikeNode> reasons = new ArrayList<>();
    private String subtitle;
    private final String tip;
    private String title;
    private final int type;

    public DislikeGroup(JSONObject json, DislikeReason dislikeReason) {
        // A missing type gives 0, which isSingle treats as not single.
        this.type = json.optInt(StringDecryptor.decryptString(new byte[0], 81), 0);
        this.isExclusive = json.optBoolean(NativeDecoder.decodeString(new byte[0], 68), false);
        // With no given reason the name is empty, but only valid reasons with non-empty names are
        // compared, so found stays false; the append below is then skipped because dislikeReason
        // is null.
        String name = dislikeReason != null ? dislikeReason.getName() : "";
        boolean found = false;
        JSONArray array = json.optJSONArray(NativeDecoder.decodeString(new byte[0], 51));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                DislikeReason reason = DislikeReason.parseReason(array.optJSONObject(i));
                if (reason != null && reason.isValid()) {
                    this.reasons.add(reason);
                    // After the first match no more comparisons are made, but every later valid
                    // reason is still added.
                    if (!found) {
                        found = TextUtils.equals(reason.getName(), name);
                    }
                }
            }
        }
        // The given reason is appended only when no parsed reason has the same name
        if (dislikeReason != null && !found) {
            this.reasons.add(dislikeReason);
        }
        this.tip = json.optString(NativeDecoder.decodeString(new byte[0], 202));
        this.footer = json.optString(NativeDecoder.decodeString(new byte[0], 63));
    }

    public boolean isSingle() {
        // Only type 1 counts as single; every other value, including the default 0, does not.
        return this.type == 1;
    }

    public boolean isExclusive() {
        return this.isExclusive;
    }

    public String getTip() {
        return this.tip;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Writes only the type, the reasons and the exclusivity flag; tip, footer, title and subtitle
     * are left out.
     */
    public void writeTo(JSONObject json) throws JSONException {
        json.put(NativeDecoder.decodeString(new byte[0], 34), this.type);
        json.put(NativeDecoder.decodeString(new byte[0], 235), reasonsToJson());
        json.put(NativeDecoder.decodeString(new byte[0], 123), isExclusive());
    }

    /**
     * Skips nodes that are not DislikeReason and those whose toJson returns null (invalid or
     * failed), so the array can be shorter than getReasons.
     */
    public JSONArray reasonsToJson() {
        JSONArray array = new JSONArray();
        if (this.reasons != null) {
            for (DislikeNode dislikeNode : this.reasons) {
                if (dislikeNode instanceof DislikeReason) {
                    JSONObject json = ((DislikeReason) dislikeNode).toJson();
                    if (json != null) {
                        array.put(json);
                    }
                }
            }
        }
        return array;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<DislikeNode> getReasons() {
        return this.reasons;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
