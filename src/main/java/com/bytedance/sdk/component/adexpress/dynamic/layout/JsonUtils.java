/*
 * Builds resource paths and combines JSON attribute and style objects with templates held by
 * TemplateStore. Template lookups go through TemplateStore.getTemplate by key and then read one
 * nested object under a decoded name. mergeAttributes fills gaps in the caller's object in place,
 * while mergeStyle layers three objects into a new one through mergeAll. A missing template or
 * section gives null or no change rather than an exception.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.TemplateStore;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Iterator;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String buildPath(String str, String str2) {
        // In extended mode a name without a dot gets a decoded suffix and is prefixed with str2
        // and a decoded separator; otherwise UrlBuilder.buildUrl builds the path and str2 is
        // ignored.
        if (AdContext.isExtendedMode()) {
            if (str.indexOf('.') < 0) {
                str = str + StringDecryptor.decryptString(new byte[]{}, 145);
            }
            return str2 + NativeDecoder.decodeString(new byte[]{}, 151) + str;
        }
        return UrlBuilder.buildUrl(str);
    }

    public static void mergeAttributes(String str, JSONObject jSONObject) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return;
        }
        // A null argument is replaced by a fresh local object, so the copied keys reach the caller
        // only when a non-null jSONObject is passed.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONObject optJSONObject = template.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 79));
        if (optJSONObject == null) {
            return;
        }
        // Keys already in the caller's object win; the template only supplies keys that are
        // absent.
        copyMissingKeys(optJSONObject, jSONObject);
    }

    public static JSONObject mergeStyle(String str, JSONObject jSONObject, JSONObject jSONObject2) {
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null) {
            return null;
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Later arguments overwrite earlier ones in mergeAll, so the caller's jSONObject beats the
        // template section, which beats jSONObject2, and the result is a new object.
        return mergeAll(jSONObject2, template.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 95)), jSONObject);
    }

    /**
     * Mutates jSONObject2 in place, adding only keys it lacks; a failed put is logged and the loop
     * moves on to the next key.
     */
    private static void copyMissingKeys(JSONObject jSONObject, JSONObject jSONObject2) {
        if (jSONObject2 == null) {
            jSONObject2 = new JSONObject();
        }
        if (jSONObject == null) {
            return;
        }
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!jSONObject2.has(next)) {
                try {
                    jSONObject2.put(next, jSONObject.opt(next));
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        }
    }

    /**
     * Copies keys from each non-null object in argument order into a fresh object, so for a
     * duplicate key the last object wins: {a:1} then {a:2,b:3} gives {a:2,b:3}. With no arguments
     * it returns an empty object.
     */
    public static JSONObject mergeAll(JSONObject... jSONObjectArr) {
        JSONObject jSONObject = new JSONObject();
        for (JSONObject jSONObject2 : jSONObjectArr) {
            if (jSONObject2 != null) {
                Iterator<String> keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        jSONObject.put(next, jSONObject2.opt(next));
                    } catch (JSONException e) {
                        Logger2.logException(e);
                    }
                }
            }
        }
        return jSONObject;
    }

    public static String getTemplateText(String str) {
        JSONObject optJSONObject;
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null || (optJSONObject = template.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 60))) == null) {
            return null;
        }
        // optString gives an empty string rather than null when the key is absent, so null here
        // means only a missing template or section.
        return optJSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 177));
    }

    public static String getTemplateAttr(String str, String str2) {
        JSONObject optJSONObject;
        JSONObject template = TemplateStore.getTemplate(str);
        if (template == null || (optJSONObject = template.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 117))) == null) {
            return null;
        }
        return optJSONObject.optString(str2);
    }

    public static JSONObject getFirstChildObject(JSONArray jSONArray) {
        JSONObject optJSONObject;
        // Only the first array element is examined; a null or empty array, a first element that is
        // not an object, or one lacking the nested object all give null.
        if (jSONArray == null || jSONArray.length() <= 0 || (optJSONObject = jSONArray.optJSONObject(0)) == null) {
            return null;
        }
        JSONObject optJSONObject2 = optJSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 120));
        if (optJSONObject2 == null) {
            return null;
        }
        return optJSONObject2;
    }
}
