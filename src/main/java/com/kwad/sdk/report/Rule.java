/*
 * Models one reporting rule read from JSON: a sample rate, a show type, an environment filter
 * checked against the device and app, and an item filter checked against each report item.
 * RuleManager scans its rules in order and takes the first one whose two filters pass and whose
 * sample rate is at least the process-wide random seed.
 */
package com.kwad.sdk.report;

import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Rule implements JsonConvertible {
    public EnvFilter envFilter;
    public ItemFilter itemFilter;
    public double sampleRate;
    public int showType;

    /**
     * The environment part of a rule. Its state caches the result of RuleManager's check:
     * STATE_UNSET until the first check, then OK or STATE_DISABLED, so the device comparisons run
     * once for each filter object.
     */
    public static final class EnvFilter implements JsonConvertible {
        public static int OK = 1;
        public static int STATE_DISABLED = 0;
        public static int STATE_UNSET = -1;
        public List<String> appIds;
        public List<String> deviceIds;
        public List<String> sdkVersions;
        public int state = STATE_UNSET;

        public final boolean isPassed() {
            return this.state == OK;
        }

        public final void setPassed(boolean z) {
            this.state = z ? OK : STATE_DISABLED;
        }

        /**
         * With a non-null object, each list is replaced by a new list, which stays empty when its
         * array is missing. With null, all lists stay null. RuleManager treats null and empty
         * lists alike, as matching anything. optString turns elements that are not strings into
         * their string form.
         */
        public final void parseJson(@Nullable JSONObject json) {
            if (json != null) {
                this.appIds = new ArrayList<>();
                JSONArray array = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 251));
                int i = 0;
                if (array != null) {
                    for (int i2 = 0; i2 < array.length(); i2++) {
                        this.appIds.add(array.optString(i2));
                    }
                }
                this.sdkVersions = new ArrayList<>();
                JSONArray array2 = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 210));
                if (array2 != null) {
                    for (int i3 = 0; i3 < array2.length(); i3++) {
                        this.sdkVersions.add(array2.optString(i3));
                    }
                }
                this.deviceIds = new ArrayList<>();
                JSONArray array3 = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 191));
                if (array3 != null) {
                    while (i < array3.length()) {
                        this.deviceIds.add(array3.optString(i));
                        i++;
                    }
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }

    /**
     * The item part of a rule. Position ids and types must equal the item's values exactly, while
     * a content entry only has to occur as a substring of the item's content.
     */
    public static final class ItemFilter implements JsonConvertible {
        public List<String> contents;
        public List<String> positionIds;
        public List<String> positionTypes;

        /**
         * Parsed the same way as EnvFilter, so a missing array gives an empty list that lets every
         * item through.
         */
        public final void parseJson(@Nullable JSONObject json) {
            if (json != null) {
                this.positionIds = new ArrayList<>();
                JSONArray array = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 231));
                int i = 0;
                if (array != null) {
                    for (int i2 = 0; i2 < array.length(); i2++) {
                        this.positionIds.add(array.optString(i2));
                    }
                }
                this.positionTypes = new ArrayList<>();
                JSONArray array2 = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 245));
                if (array2 != null) {
                    for (int i3 = 0; i3 < array2.length(); i3++) {
                        this.positionTypes.add(array2.optString(i3));
                    }
                }
                this.contents = new ArrayList<>();
                JSONArray array3 = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 134));
                if (array3 != null) {
                    while (i < array3.length()) {
                        this.contents.add(array3.optString(i));
                        i++;
                    }
                }
            }
        }

        @Override
        public final JSONObject toJson() {
            return null;
        }
    }

    public final void parseJson(@Nullable JSONObject json) {
        if (json != null) {
            // optDouble gives NaN when the key is missing or not numeric, and NaN fails
            // RuleManager's sampleRate > 0 test, so such a rule is never chosen.
            this.sampleRate = json.optDouble(NativeDecoder.decodeString(new byte[]{}, 198));
            // A missing show type defaults to 1; RuleManager treats only the value 2 differently.
            this.showType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 30), 1);
            // For a non-null object both filters are always created, even when their sub-objects
            // are absent; an absent sub-object leaves that filter's lists null.
            this.envFilter = new EnvFilter();
            this.envFilter.parseJson(json.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 152)));
            this.itemFilter = new ItemFilter();
            this.itemFilter.parseJson(json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 210)));
        }
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }
}
