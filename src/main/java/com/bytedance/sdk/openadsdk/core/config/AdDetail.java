/*
 * Parses one ad's details from a nested JSON object into plain fields and a list of AdItem
 * entries, checks that the fields an ad needs are present, and writes the data back out as JSON
 * text. Most fields are filled only by the constructor; score and extras come only from their
 * setters, are written out by toJsonString, and are never read from the input. isValid and
 * toJsonString both work on whatever state the constructor left, so an object whose parsing
 * stopped early reports itself invalid.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDetail {

    private String title;
    private String desc;
    private List<AdItem> items;
    private String imageUrl;
    private float score;
    private JSONObject extraJson;
    private JSONArray extras;
    private String packageName;
    private String iconUrl;
    private String landingUrl;
    private String deeplink;
    private String adId;
    private String downloadUrl;

    public AdDetail(JSONObject jsonObject) {
        try {
            // If the nested object is missing, adDetail is null and the next line throws; the
            // catch below swallows it and leaves every field null, including items.
            JSONObject adDetail = jsonObject.optJSONObject(NativeDecoder.decodeString(new byte[] {}, 111));
            adId = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 152));
            title = adDetail.optString(NativeDecoder.decodeString(new byte[] {}, 52));
            desc = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 216));
            // The list is created before the array is read, so an ad whose input has no array
            // still gets an empty list and fails isValid's items check.
            items = new ArrayList<>();
            JSONArray jsonArray = adDetail.optJSONArray(StringDecryptor.decryptString(new byte[] {}, 227));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject returns null for an entry that is not an object, and AdItem's
                    // constructor then throws, which ends the whole constructor: fields read after
                    // this loop, such as imageUrl and packageName, stay null.
                    JSONObject object = jsonArray.optJSONObject(i);
                    items.add(new AdItem(object));
                }
            }
            imageUrl = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 146));
            landingUrl = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 29));
            // The landing URL falls back to a second key only when the first is missing or empty,
            // since optString yields an empty string for a missing key.
            if (TextUtils.isEmpty(landingUrl)) {
                landingUrl = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 28));
            }
            downloadUrl = adDetail.optString(NativeDecoder.decodeString(new byte[] {}, 21));
            packageName = adDetail.optString(NativeDecoder.decodeString(new byte[] {}, 69));
            iconUrl = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 12));
            deeplink = adDetail.optString(StringDecryptor.decryptString(new byte[] {}, 16));
            extraJson = adDetail.optJSONObject(StringDecryptor.decryptString(new byte[] {}, 185));
        } catch (Throwable ignored) {
        }
    }

    // 是否有效
    public boolean isValid() {
        // 1. adId 不能为空
        if (TextUtils.isEmpty(adId)) {
            // The checks stop at the first missing field; TextUtils.isEmpty treats null (parsing
            // aborted before that field) and an empty string (key absent, via optString) alike.
            return false;
        }

        // 2. 标题不能为空
        if (TextUtils.isEmpty(title)) {
            return false;
        }

        // 3. 描述不能为空
        if (TextUtils.isEmpty(getDesc())) {
            return false;
        }

        // 4. items 不能为空
        if (items == null || items.size() == 0) {
            // A present but empty array fails here just as a missing one does, because items then
            // holds no entries.
            return false;
        }

        // 5. 图片地址不能为空
        if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }

        // 6. 包名不能为空
        return !TextUtils.isEmpty(packageName);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setExtras(JSONArray extras) {
        this.extras = extras;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Each field goes in its own try, so a failure on one key is logged and the remaining keys are
     * still written; put with a null value removes that key, so fields the constructor left null
     * are simply absent from the output.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 229), adId);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 60), title);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 117), desc);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 181), landingUrl);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        JSONArray array = new JSONArray();
        // Each entry is converted through AdItem.toJson and appended in list order, so the written
        // array keeps the input order.
        for (AdItem item : items) {
            JSONObject object = AdItem.toJson(item);
            array.put(object);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 12), array);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 83), imageUrl);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            // score is 0 unless setScore was called; put with a double throws JSONException for
            // NaN or infinite values, which is logged and leaves the key out.
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 45), score);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 110), extras);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 17), packageName);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 2), iconUrl);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 188), downloadUrl);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 8), deeplink);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        try {
            jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 104), extraJson);
        } catch (JSONException e) {
            Logger2.log(e);
        }

        return jsonObject.toString();
    }

    /**
     * Holds a text and key pair from one array entry; both are fixed at construction, and missing
     * keys become empty strings through optString.
     */
    public static class AdItem {
        private final String text;
        private final String key;

        public AdItem(JSONObject jsonObject) {
            text = jsonObject.optString(NativeDecoder.decodeString(new byte[] {}, 153));
            key = jsonObject.optString(StringDecryptor.decryptString(new byte[] {}, 89));
        }

        /**
         * Delegates to the private instance method; a null item throws a NullPointerException
         * here.
         */
        public static JSONObject toJson(AdItem item) {
            return item.toJson();
        }

        private JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecryptor.decryptString(new byte[] {}, 79), key);
            } catch (JSONException e) {
                Logger2.log(e);
            }
            try {
                jsonObject.put(NativeDecoder.decodeString(new byte[] {}, 228), text);
            } catch (JSONException e) {
                Logger2.log(e);
            }
            return jsonObject;
        }
    }
}
