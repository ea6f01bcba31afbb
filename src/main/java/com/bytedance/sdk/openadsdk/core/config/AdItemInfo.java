/*
 * Holds one ad item's settings, builds them from JSON, writes them back as JSON, and decides
 * whether the item may be shown. fromJson fills all eighteen fields from one object. toJson writes
 * all of them back, while toSimpleJson writes a ten-field subset without enabled, status,
 * sortIndex, priority, groupName, deeplinkUrl, coverUrl or packageName. isReadyToShow reads only
 * enabled, showCount and status, so those three fields must be set, normally by fromJson, before
 * it is asked.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances have no constructor logic, so a directly built item is disabled with zero counts and
 * null strings until fromJson fills it.
 */
public class AdItemInfo {
    private String content;
    private long duration;
    private long endTime;
    private String extra;
    private String label;
    private String packageName;
    /**
     * Must be above zero for isReadyToShow to pass, so an item parsed without this key is never
     * ready.
     */
    private long showCount;
    private long startTime;
    private String subtitle;
    private long timestamp;
    private int type;

    public int getType() {
        return this.type;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Missing in the source JSON means false, which alone blocks isReadyToShow.
     */
    private boolean enabled;
    /**
     * Only the values 0 and 5 can make isReadyToShow return true; every other status is rejected.
     */
    private int status;
    private String coverUrl;
    private String deeplinkUrl;
    private long priority;
    private String groupName;
    private int sortIndex;

    public int getStatus() {
        return this.status;
    }

    /**
     * A null object yields null, not an empty item, so callers must check the result. Absent keys
     * fall back to the opt defaults: 0 for numbers, false for enabled and an empty string for text
     * fields.
     */
    public static AdItemInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdItemInfo adItemInfo = new AdItemInfo();
        // Each key name is produced at call time by a decoder call. Reading and writing use
        // separate calls, so an item written by toJson parses back to the same values only when
        // those calls yield matching names.
        adItemInfo.startTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 24));
        adItemInfo.subtitle = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 25));
        adItemInfo.label = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 87));
        adItemInfo.timestamp = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 143));
        adItemInfo.enabled = jsonObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 63));
        adItemInfo.status = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 127));
        adItemInfo.type = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 194));
        adItemInfo.endTime = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 122));
        adItemInfo.content = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 169));
        adItemInfo.duration = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 190));
        adItemInfo.showCount = jsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 154));
        adItemInfo.sortIndex = jsonObject.optInt(NativeDecoder.decodeString(new byte[]{}, 186));
        adItemInfo.priority = jsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 46));
        adItemInfo.groupName = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 151));
        adItemInfo.deeplinkUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 222));
        adItemInfo.coverUrl = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 175));
        adItemInfo.extra = jsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 191));
        adItemInfo.packageName = jsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 218));
        return adItemInfo;
    }

    /**
     * The subset omits the fields isReadyToShow depends on, so this output cannot be fed to
     * fromJson to rebuild a showable item.
     */
    public JSONObject toSimpleJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(NativeDecoder.decodeString(new byte[]{}, 217), this.startTime);
            json.put(NativeDecoder.decodeString(new byte[]{}, 205), this.subtitle);
            json.put(StringDecryptor.decryptString(new byte[]{}, 12), this.label);
            json.put(NativeDecoder.decodeString(new byte[]{}, 0), this.timestamp);
            json.put(StringDecryptor.decryptString(new byte[]{}, 68), this.type);
            json.put(NativeDecoder.decodeString(new byte[]{}, 98), this.content);
            json.put(NativeDecoder.decodeString(new byte[]{}, 57), this.duration);
            json.put(NativeDecoder.decodeString(new byte[]{}, 83), this.showCount);
            json.put(StringDecryptor.decryptString(new byte[]{}, 185), this.endTime);
            json.put(NativeDecoder.decodeString(new byte[]{}, 139), this.extra);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return json;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 138), this.startTime);
            json.put(StringDecryptor.decryptString(new byte[]{}, 1), this.subtitle);
            json.put(StringDecryptor.decryptString(new byte[]{}, 69), this.label);
            json.put(NativeDecoder.decodeString(new byte[]{}, 4), this.timestamp);
            json.put(NativeDecoder.decodeString(new byte[]{}, 254), this.enabled);
            json.put(StringDecryptor.decryptString(new byte[]{}, 95), this.status);
            json.put(NativeDecoder.decodeString(new byte[]{}, 138), this.type);
            json.put(NativeDecoder.decodeString(new byte[]{}, 245), this.endTime);
            json.put(StringDecryptor.decryptString(new byte[]{}, 255), this.content);
            json.put(NativeDecoder.decodeString(new byte[]{}, 219), this.duration);
            json.put(NativeDecoder.decodeString(new byte[]{}, 160), this.showCount);
            json.put(NativeDecoder.decodeString(new byte[]{}, 182), this.sortIndex);
            json.put(NativeDecoder.decodeString(new byte[]{}, 104), this.priority);
            json.put(StringDecryptor.decryptString(new byte[]{}, 109), this.groupName);
            json.put(NativeDecoder.decodeString(new byte[]{}, 117), this.deeplinkUrl);
            json.put(NativeDecoder.decodeString(new byte[]{}, 42), this.coverUrl);
            json.put(NativeDecoder.decodeString(new byte[]{}, 89), this.extra);
            json.put(StringDecryptor.decryptString(new byte[]{}, 231), this.packageName);
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        return json;
    }

    // Needs the item enabled with a positive show count; status 5 always qualifies, status 0 only when onlyApproved is set.
    public boolean isReadyToShow(boolean onlyApproved) {
        boolean result = false;
        // Example: enabled true with showCount 3 gives active; with showCount 0 or enabled false,
        // the result is false whatever the status is.
        boolean active = this.enabled && this.showCount > 0;
        if (onlyApproved) {
            // With onlyApproved true, status 0 and active give true; status 3 gives false.
            if (active && (this.status == 0 || this.status == 5)) {
                result = true;
            }
            return result;
        } else if (active && this.status == 5) {
            return true;
        } else {
            return false;
        }
    }
}
