/*
 * Mutable holder for one entry's title, subtitle, URL, app id, count, index and level. The setters
 * fill it, and toJson turns it into a flat JSONObject. toJson writes title, index, count, url,
 * subtitle and level. It leaves out the app id and the fields declared after the setters.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class TrackingInfo {

    /**
     * The string fields stay null until their setter runs. toJson then leaves a null one out
     * instead of writing an empty value.
     */
    private String title;
    private String subtitle;
    private String url;

    private String appId;

    private int count;
    private int index;
    private int level;

    public int getLevel() {
        return level;
    }

    /**
     * Any exception from a put is caught and logged, and the object built so far is still
     * returned, so a caller may get only some keys. A null title, subtitle or url is dropped,
     * because put removes the key when the value is null.
     */
    public JSONObject toJson() {
        JSONObject insInfoJson = new JSONObject();
        try {
            insInfoJson.put(StringDecryptor.decryptString(new byte[]{}, 69), getTitle());
            insInfoJson.put(StringDecryptor.decryptString(new byte[]{}, 83), getIndex());
            insInfoJson.put(NativeDecoder.decodeString(new byte[]{}, 64), getCount());
            insInfoJson.put(StringDecryptor.decryptString(new byte[]{}, 139), getUrl());
            insInfoJson.put(NativeDecoder.decodeString(new byte[]{}, 116), getSubtitle());
            insInfoJson.put(StringDecryptor.decryptString(new byte[]{}, 116), getLevel());
        } catch (Exception e) {
            Logger2.d(e.toString());
        }
        return insInfoJson;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }


    public int getCount() {
        return count;
    }

    public String getAppId() {
        return appId;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;

    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    /**
     * This field and the ones after it have getters but no setters in this class. They are also
     * not written by toJson.
     */
    private CharSequence value;
    public CharSequence getValue() {
        return value;
    }
    private String appName;
    public String getAppName() {
        return appName;
    }
    private String description;
    public String getDescription() {
        return description;
    }
    private String packageName;
    public String getPackageName() {
        return packageName;
    }
    private String key;
    public String getKey() {
        return key;
    }
    private String text;
    public String getText() {
        return text;
    }
    private int type;
    public int getType() {
        return type;
    }
    private int style;
    public int getStyle() {
        return style;
    }
    private String extra;
    public String getExtra() {
        return extra;
    }
}
