/*
 * Carries the display fields of one material item: fromJson parses them from JSON, toJson writes
 * them back, and the getters expose the stored values. level is never assigned here, so getLevel
 * returns null.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMaterial {

    private String title;

    private String url;

    private String image;

    private String type;

    private String content;

    private JSONObject extra;

    private String packageName;

    private int count;

    /**
     * Returns null only for null input. optString turns missing string keys into "", a missing
     * count becomes 0, and extra stays null unless its key holds a JSON object.
     */
    public static AdMaterial fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        AdMaterial ret = new AdMaterial();
        ret.title = obj.optString(NativeDecoder.decodeString(new byte[]{}, 19));
        ret.url = obj.optString(StringDecryptor.decryptString(new byte[]{}, 225));
        ret.image = obj.optString(NativeDecoder.decodeString(new byte[]{}, 157));
        ret.content = obj.optString(NativeDecoder.decodeString(new byte[]{}, 131));
        ret.packageName = obj.optString(StringDecryptor.decryptString(new byte[]{}, 200));
        ret.count = obj.optInt(NativeDecoder.decodeString(new byte[]{}, 237));
        ret.extra = obj.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 223));
        ret.type = obj.optString(StringDecryptor.decryptString(new byte[]{}, 174));

        return ret;
    }

    /**
     * Each field goes under its own decoded key. On a JSONException the error is logged and the
     * partly filled object is still returned, so callers never receive null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        try {
            obj.put(NativeDecoder.decodeString(new byte[]{}, 161), title);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 211), content);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 190), image);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 144), url);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 193), count);
            obj.put(NativeDecoder.decodeString(new byte[]{}, 188), extra);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 2), packageName);
            obj.put(StringDecryptor.decryptString(new byte[]{}, 32), type);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        return obj;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getPackageName() {
        return packageName;
    }
    private String level;
    public String getLevel() {
        return level;
    }
}
