package com.bytedance.sdk.openadsdk.core.device2;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.config.AdSlotWrapper;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData.Builder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdSlotJson {
    public static final AdData.Builder builderOf(AdData data) {
        return new Builder(data);
    }

    public static AdData parseAdSlot(String raw) {
        AdData ret = null;
        try {
            JSONObject json = new JSONObject(raw);
            Builder builder = new Builder();

            String slotId = json.optString(NativeDecoder.decodeString(new byte[]{}, 156), "");
            String adUnit = json.optString(NativeDecoder.decodeString(new byte[]{}, 81), "");
            String title = json.optString(NativeDecoder.decodeString(new byte[]{}, 249), "");
            String codeId = json.optString(NativeDecoder.decodeString(new byte[]{}, 229), "");
            String imageUrl = json.optString(StringDecryptor.decryptString(new byte[]{}, 230));
            boolean autoPlay = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 172), true);
            int w = json.optInt(NativeDecoder.decodeString(new byte[]{}, 231), 640);
            int h = json.optInt(NativeDecoder.decodeString(new byte[]{}, 215), 320);
            builder.setHeight(h).setWidth(w);
            double eh = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 130), 0);
            double ew = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 188), 0);
            builder.setExpressHeight(Double.valueOf(eh).floatValue());
            builder.setExpressWidth(Double.valueOf(ew).floatValue());
            boolean muted = json.optBoolean(StringDecryptor.decryptString(new byte[]{}, 29), true);
            int adCount = json.optInt(NativeDecoder.decodeString(new byte[]{}, 194), 1);
            String userId = json.optString(NativeDecoder.decodeString(new byte[]{}, 190), "");
            String mediaExtra = json.optString(NativeDecoder.decodeString(new byte[]{}, 220), "");
            int orientation = json.optInt(StringDecryptor.decryptString(new byte[]{}, 62), 2);
            int subType = json.optInt(NativeDecoder.decodeString(new byte[]{}, 217));
            String extras = json.optString(NativeDecoder.decodeString(new byte[]{}, 37), "");
            int position = json.optInt(StringDecryptor.decryptString(new byte[]{}, 105), 0);
            String mediaId = json.optString(NativeDecoder.decodeString(new byte[]{}, 241), "");
            String source = json.optString(NativeDecoder.decodeString(new byte[]{}, 72));
            int level = json.optInt(NativeDecoder.decodeString(new byte[]{}, 221), 0);
            String tag = json.optString(NativeDecoder.decodeString(new byte[]{}, 34), "");
            builder.setSlotId(slotId).setAdUnit(adUnit).setTitle(title).setCodeId(codeId).
                    setImageUrl(imageUrl).setAutoPlay(autoPlay);
            builder.setMuted(muted).setAdCount(adCount).setExtra(mediaExtra).
                    setUserId(userId).setOrientation(orientation);
            builder.setSubType(subType).setExtras(AdUtils2.parseIntArray(extras)).setPosition(position).setMediaId(mediaId);
            builder.setSource(source).setLevel(level).setTag(tag);
            ret = builder.build();
        } catch (Exception e) {

        }

        return ret;
    }

    public static JSONObject toJson(AdData adData, String deviceKey) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decryptString(new byte[]{}, 3), adData.getSlotId());
            json.put(NativeDecoder.decodeString(new byte[]{}, 183), adData.getAdUnit());
            json.put(StringDecryptor.decryptString(new byte[]{}, 17), adData.getTitle());
            json.put(NativeDecoder.decodeString(new byte[]{}, 168), deviceKey);
            json.put(StringDecryptor.decryptString(new byte[]{}, 209), adData.getWidth());
            json.put(NativeDecoder.decodeString(new byte[]{}, 128), adData.getHeight());
            json.put(StringDecryptor.decryptString(new byte[]{}, 32), adData.getImgAcceptedWidth());
            json.put(StringDecryptor.decryptString(new byte[]{}, 135), adData.getImgAcceptedHeight());
            json.put(StringDecryptor.decryptString(new byte[]{}, 83), adData.getExpressWidth());
            json.put(StringDecryptor.decryptString(new byte[]{}, 39), adData.getExpressHeight());
            json.put(NativeDecoder.decodeString(new byte[]{}, 249), adData.getUserId());
            json.put(StringDecryptor.decryptString(new byte[]{}, 167), adData.getOrientation());
            if (SdkVersion.version >= 5900) {
                json.put(StringDecryptor.decryptString(new byte[]{}, 127), adData.getSource());
            }
            json.put(NativeDecoder.decodeString(new byte[]{}, 101), adData.getAdType());
            json.put(NativeDecoder.decodeString(new byte[]{}, 75), adData.getPosition());
            json.put(StringDecryptor.decryptString(new byte[]{}, 211), adData.getLevel());
            json.put(NativeDecoder.decodeString(new byte[]{}, 77), adData.getTag());
            json.put(NativeDecoder.decodeString(new byte[]{}, 35), adData.getMediaId());
            json.put(StringDecryptor.decryptString(new byte[]{}, 149), AdUtils2.toJsonObject(adData.getExtras()));
            json.put(StringDecryptor.decryptString(new byte[]{}, 164), adData.getLandingUrl());
            json.put(NativeDecoder.decodeString(new byte[]{}, 114), adData.getRating());
            json.put(StringDecryptor.decryptString(new byte[]{}, 224), adData.getStorageTotal());
            json.put(NativeDecoder.decodeString(new byte[]{}, 149), adData.getMacAddress());
            json.put(NativeDecoder.decodeString(new byte[]{}, 3), adData.getDownloadUrl());
        } catch (Exception exp) {

        }

        return json;
    }

    public static JSONObject toJson(AdData adData) {
        return toJson(adData, adData.getDeviceKey());
    }

    public static AdData createSlot(int type, String codeId, float expressWidth, float expressHeight) {
        Builder builder = defaultBuilder();
        builder.setCodeId(codeId).setAdType(type).setExpressHeight(expressHeight).setExpressWidth(expressWidth);
        return builder.build();
    }

    public static AdData createSlotById(int type) {
        Builder builder = defaultBuilder();
        builder.setAdType(type);
        return builder.build();
    }

    public static AdData createSlotFromValues(int type, PluginValueSet valueSet) {
        SparseArray<Object> sa = new SparseArray<>();
        if (valueSet != null) {
            sa = valueSet.sparseArray();
        }

        AdData adData = new AdData(sa);
        Builder builder = builderOf(adData);
        float w = adData.getExpressWidth();
        float h = adData.getExpressHeight();
        if (w <= 0) {
            w = ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), adData.getImgAcceptedWidth());
            h = ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), adData.getImgAcceptedHeight());
        }

        // Limit the express size to 1.3 times the screen size in dp
        if (w > 0 || h > 0) {
            int sh = (int) (1.3 * ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), ScreenUtils2.getScreenHeight(SdkContext.getContext())));
            int sw = (int) (1.3 * ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), ScreenUtils2.getScreenWidth(SdkContext.getContext())));
            int m = Math.max(sh, sw);
            int n = Math.min(sh, sw);
            if (w > h) {
                if (sw > 0 && w > m) {
                    h = n;
                    w = m;
                }
            } else {
                if (sh > 0 && h > m) {
                    w = n;
                    h = m;
                }
            }
        }
        builder.setExpressWidth(w).setExpressHeight(h);
        adData = builderOf(builder.build()).setAdType(type).build();

        return new AdSlotWrapper(adData);
    }

    private static final Builder defaultBuilder() {
        Builder b = new Builder();
        b.setAdCount(1).setHeight(320).setWidth(640).setMuted(true).setUserId(NativeDecoder.decodeString(new byte[]{}, 15)).setOrientation(2).setAutoPlay(true);

        return b;
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defVal) {
        if (json.has(key)) {
            return json.optBoolean(key, defVal);
        } else {
            return SdkContext.getStore().getValue(key, defVal);
        }
    }

    public static long getLong(JSONObject json, String key, long defVal) {
        if (json.has(key)) {
            return json.optLong(key, defVal);
        } else {
            return SdkContext.getStore().getValue(key, defVal);
        }
    }

    public static int getInt(JSONObject json, String key, int defVal) {
        if (json.has(key)) {
            return json.optInt(key, defVal);
        } else {
            return SdkContext.getStore().getValue(key, defVal);
        }
    }

}
