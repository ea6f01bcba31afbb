/*
 * Parses an ad's template settings from a JSON object into a render type, four display settings,
 * template metadata, a material block and a raw extra object, and writes them back out with
 * writeToJson. The constructor also has side effects: it saves a resource model built from the
 * metadata to TemplateResourceCache, passes metadata with non-empty extra text to UgenoUtils, and
 * hands the material to NativeExpressCache. The static accessors reach an instance through
 * AdInfo3.getTemplateInfo. When the entity or its config is missing, they fall back to fixed
 * defaults or null.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.resource.model.ResourceModel;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceCache;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.nativeexpress.cache.NativeExpressCache;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateConfig2 {

    /**
     * Kept exactly as received. It stays null unless the input holds that object, and in that case
     * writeToJson's put removes the key instead of writing a value.
     */
    private JSONObject extra;
    /**
     * These initializers survive only for a null root or a missing config object. A non-null root
     * always replaces renderType, even when its key is absent.
     */
    private int renderType = 2;
    private int style = 0;
    private int showTime = 1;
    private int skipMode = 0;
    private int timeout = 100;
    /**
     * Null unless the input has a template object. isDynamicTemplate and buildTemplate both branch
     * on this.
     */
    private AdTemplateInfo templateInfo;
    private AdMaterial extraInfo;
    /**
     * A null root leaves every field at its initializer. adId is used only as the position id of
     * the cached model and as an argument to the material fetch.
     */
    public TemplateConfig2(JSONObject root, String adId, EventRecord eventRecord) {
        if (root == null) {
            return;
        }
        // Example: a root without this key and a null eventRecord give renderType 1, not the
        // field's initial 2. With an eventRecord, its renderType is copied instead.
        renderType = root.optInt(NativeDecoder.decodeString(new byte[]{}, 1), eventRecord != null ? eventRecord.renderType : 1);

        JSONObject configObj = root.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 248));
        if (configObj != null) {
            // The fallbacks repeat the field initializers, so a config object with missing keys
            // yields 0, 1, 0 and 100, the same as having no config object.
            style = configObj.optInt(NativeDecoder.decodeString(new byte[]{}, 98), 0);
            showTime = configObj.optInt(NativeDecoder.decodeString(new byte[]{}, 157), 1);
            skipMode = configObj.optInt(NativeDecoder.decodeString(new byte[]{}, 253), 0);
            timeout = configObj.optInt(NativeDecoder.decodeString(new byte[]{}, 111), 100);
        }

        JSONObject templateObj = root.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 214));
        if (templateObj != null) {
            AdTemplateInfo adTemplateInfo = new AdTemplateInfo();
            adTemplateInfo.setName(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 207)));
            adTemplateInfo.setVersion(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 134)));
            adTemplateInfo.setType(templateObj.optString(NativeDecoder.decodeString(new byte[]{}, 212)));
            adTemplateInfo.setCategory(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 175)));
            adTemplateInfo.setCode(templateObj.optString(NativeDecoder.decodeString(new byte[]{}, 255)));
            adTemplateInfo.setSource(templateObj.optString(NativeDecoder.decodeString(new byte[]{}, 157)));
            adTemplateInfo.setId(templateObj.optString(NativeDecoder.decodeString(new byte[]{}, 3)));
            adTemplateInfo.setTag(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 229)));
            adTemplateInfo.setExtra(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 49)));
            adTemplateInfo.setBrand(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 99)));
            adTemplateInfo.setDesc(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 10)));
            adTemplateInfo.setPackage(templateObj.optString(StringDecryptor.decryptString(new byte[]{}, 207)));
            // The field must be assigned before buildTemplate runs, since that method reads it and
            // would return null otherwise.
            templateInfo = adTemplateInfo;
            ResourceModel template = buildTemplate(adId);
            if (template != null) {
                TemplateResourceCache.saveTemplate(template);
            }

            // Runs after the cache save, and only when the extra string is non-empty; an absent
            // key gives an empty string from optString.
            if (!TextUtils.isEmpty(templateInfo.getExtra())) {
                UgenoUtils.processTemplate(templateInfo);

            }
        }

        JSONObject extraInfoObj = root.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 181));
        if (extraInfoObj != null) {
            extraInfo = AdMaterial.fromJson(extraInfoObj);
            // Starts the material fetch from the constructor, so building this config causes that
            // work each time a material object is present.
            NativeExpressCache.getInstance().fetchAd(extraInfo, adId, StringDecryptor.decryptString(new byte[]{}, 183));
        }

        JSONObject extraObj = root.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 39));
        if (extraObj != null) {
            extra = extraObj;
        }

    }

    /**
     * Every static accessor goes through here, so a null entity and an entity without a config are
     * handled the same way.
     */
    private static TemplateConfig2 extractConfig(AdInfo3 entity) {
        if (entity == null) {
            return null;
        }
        return entity.getTemplateInfo();
    }

    /**
     * Writes into the caller's object rather than returning a new one. Keys that are not written
     * here are left as they were.
     */
    public void writeToJson(JSONObject root) {
        try {
            root.put(NativeDecoder.decodeString(new byte[]{}, 83), renderType);

            // The config object is always written, even if the parsed input had none; the values
            // are then the defaults.
            JSONObject configObj = new JSONObject();
            configObj.put(NativeDecoder.decodeString(new byte[]{}, 194), style);
            configObj.put(StringDecryptor.decryptString(new byte[]{}, 187), showTime);
            configObj.put(NativeDecoder.decodeString(new byte[]{}, 6), skipMode);
            configObj.put(NativeDecoder.decodeString(new byte[]{}, 215), timeout);
            root.put(StringDecryptor.decryptString(new byte[]{}, 37), configObj);

            // Template and material objects are written only when present, so an absent section
            // stays absent on a second parse.
            if (templateInfo != null) {
                JSONObject templateObj = new JSONObject();
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 230), templateInfo.getName());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 12), templateInfo.getVersion());
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 97), templateInfo.getType());
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 164), templateInfo.getCategory());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 152), templateInfo.getCode());
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 165), templateInfo.getId());
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 106), templateInfo.getSource());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 94), templateInfo.getTag());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 39), templateInfo.getExtra());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 177), templateInfo.getBrand());
                templateObj.put(NativeDecoder.decodeString(new byte[]{}, 47), templateInfo.getPackage());
                templateObj.put(StringDecryptor.decryptString(new byte[]{}, 57), templateInfo.getDesc());
                root.put(NativeDecoder.decodeString(new byte[]{}, 80), templateObj);
            }

            root.put(StringDecryptor.decryptString(new byte[]{}, 110), extra);
            if (extraInfo != null) {
                root.put(NativeDecoder.decodeString(new byte[]{}, 50), extraInfo.toJson());
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Copies name, version, type, category and id from templateInfo. Because of String.valueOf, a
     * null adId becomes the text "null" as the position id.
     */
    private ResourceModel buildTemplate(String adId) {
        if (templateInfo == null) {
            return null;
        }
        String name = templateInfo.getName();
        String type = templateInfo.getType();
        String version = templateInfo.getVersion();
        String category = templateInfo.getCategory();
        String id = templateInfo.getId();
        return ResourceModel.builder().setName(name).setVersion(version)
                .setType(type).setCategory(category).setId(id)
                .setPosId(String.valueOf(adId));
    }


    /**
     * The template package decides first. For example, templateInfo with an empty package returns
     * false even when style is 9. Without templateInfo, only style 9 or 10 returns true.
     */
    public static boolean isDynamicTemplate(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return false;
        }
        if (info.templateInfo != null) {
            return !TextUtils.isEmpty(info.templateInfo.getPackage());
        }
        int style = info.style;
        return (style == 9) || (style == 10);
    }

    public static int getStyle(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return 0;
        }
        return info.style;
    }

    public static int getRenderType(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return 2;
        }
        return info.renderType;
    }

    /**
     * Changes the shared instance held by the entity, so later getRenderType and writeToJson calls
     * see the new value. Does nothing when no config exists.
     */
    public static void setRenderType(AdInfo3 entity, int renderType) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return;
        }
        info.renderType = renderType;
    }

    public static int getShowTime(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return 1;
        }
        return info.showTime;
    }

    public static int getSkipMode(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return 0;
        }
        return info.skipMode;
    }

    /**
     * Returns 100 when no config exists, matching the constructor's fallback.
     */
    public static int getTimeout(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return 100;
        }
        return info.timeout;
    }

    public static AdMaterial getExtraInfo(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return null;
        }
        return info.extraInfo;
    }

    /**
     * Builds a new model each call, using the ad style from AdUtils2 as the position id rather
     * than the adId the constructor used for the cached model.
     */
    public static ResourceModel getRenderInfo(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return null;
        }
        return info.buildTemplate(String.valueOf(AdUtils2.getAdStyle(entity)));
    }

    public static AdTemplateInfo getTemplateInfo(AdInfo3 entity) {
        TemplateConfig2 info = extractConfig(entity);
        if (info == null) {
            return null;
        }
        return info.templateInfo;
    }
    public static int getTemplateType(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return 0;
    }
    public static com.bytedance.sdk.openadsdk.core.config.AdMaterial getMaterial(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return null;
    }
}
