/*
 * Holds one configuration entry read from a JSON object, writes it back into another JSON object,
 * and can overwrite some of its fields from a second entry. The reported URL is built on demand:
 * getFullUrl passes the class-wide paramKey to buildUrl, which looks that key up in extras and
 * appends the value found to baseUrl. Because paramKey is static, one setParamKey call changes the
 * URL of every instance.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigItem {
    private String baseUrl;
    private boolean enabled;
    private String appId;
    private JSONObject extras;
    private int sortOrder;
    private int weight;
    private String title = "";
    private String description = "";

    public AdConfigItem() {
    }

    /**
     * A null json leaves every field at its default, with empty title and description. Otherwise
     * optString and optInt give "" and 0 for missing keys, so baseUrl and appId are non-null,
     * while extras stays null unless the key holds a JSON object; enabled stays false.
     */
    public AdConfigItem(JSONObject json) {
        if (json == null) {
            return;
        }
        setBaseUrl(json.optString(
                StringDecryptor.decryptString(new byte[]{}, 150)
        ));
        setAppId(json.optString(
                NativeDecoder.decodeString(new byte[]{}, 66)
        ));
        setSortOrder(json.optInt(
                NativeDecoder.decodeString(new byte[]{}, 112)
        ));
        extras = json.optJSONObject(
                StringDecryptor.decryptString(new byte[]{}, 89)
        );
        weight = json.optInt(
                NativeDecoder.decodeString(new byte[]{}, 185)
        );
        title = json.optString(
                StringDecryptor.decryptString(new byte[]{}, 232)
        );
        description = json.optString(
                NativeDecoder.decodeString(new byte[]{}, 248)
        );

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static void setParamKey(String key) {
        paramKey = key;
    }

    // Appends the extras value stored under the given key to the base URL, if present.
    private String buildUrl(String paramKey) {
        // Any missing piece returns baseUrl unchanged, including a paramKey that is still null
        // because setParamKey has not been called.
        if (extras == null || TextUtils.isEmpty(paramKey) || baseUrl == null) {
            return baseUrl;
        }
        String blockType = extras.optString(paramKey);
        if (TextUtils.isEmpty(blockType)) {
            return baseUrl;
        }
        // The connector is one of two decoded strings, chosen by whether baseUrl already contains
        // a decoded marker; for baseUrl B and extras value V the result is B, the connector, then
        // V.
        String connector = baseUrl.contains(StringDecryptor.decryptString(new byte[]{}, 127)) ? NativeDecoder.decodeString(new byte[]{}, 62) : NativeDecoder.decodeString(new byte[]{}, 19);
        return baseUrl + connector + blockType;
    }

    public String getFullUrl() {
        return buildUrl(paramKey);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shared by all instances; volatile, so a key set on one thread is seen by getFullUrl on
     * others.
     */
    private static volatile String paramKey;

    public int getWeight() {
        return weight;
    }

    /**
     * Puts a nested object under a fixed key of target, replacing any earlier value. The URL
     * written is getFullUrl rather than the raw baseUrl, and enabled is not written. On a
     * JSONException the error is logged and target gets no nested object.
     */
    public void fillJson(JSONObject target) {
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecryptor.decryptString(new byte[]{}, 131), getFullUrl());
            item.put(StringDecryptor.decryptString(new byte[]{}, 189), getAppId());
            item.put(StringDecryptor.decryptString(new byte[]{}, 242), getSortOrder());
            item.put(NativeDecoder.decodeString(new byte[]{}, 118), extras);
            item.put(NativeDecoder.decodeString(new byte[]{}, 148), weight);
            item.put(NativeDecoder.decodeString(new byte[]{}, 117), title);
            item.put(NativeDecoder.decodeString(new byte[]{}, 151), description);
            target.put(StringDecryptor.decryptString(new byte[]{}, 78), item);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only a non-empty URL, a non-empty appId and a non-zero sortOrder overwrite this entry;
     * extras, weight, title and description are kept. The copied URL is another's full URL, so its
     * appended extras value becomes part of this baseUrl.
     */
    public void mergeFrom(AdConfigItem another) {
        if (another == null) return;

        if (!TextUtils.isEmpty(another.getFullUrl())) {
            setBaseUrl(another.getFullUrl());
        }

        if (!TextUtils.isEmpty(another.getAppId())) {
            setAppId(another.getAppId());
        }

        if (another.getSortOrder() != 0) {
            setSortOrder(another.getSortOrder());
        }
    }
    private int mode;
    public int getMode() {
        return mode;
    }
    private boolean used;
    public boolean isUsed() {
        return used;
    }
    private int urlType;
    public int getUrlType() {
        return urlType;
    }
    private String url;
    public String getUrl() {
        return url;
    }
    private String sourceUrl;
    public String getSourceUrl() {
        return sourceUrl;
    }
    private String token;
    public String getToken() {
        return token;
    }
}
