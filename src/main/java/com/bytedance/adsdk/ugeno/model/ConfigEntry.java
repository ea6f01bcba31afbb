/*
 * Parses a JSON configuration node into a ConfigEntry that holds a name, text, weight, timeout,
 * duration and a list of child Items, each parsed by the nested Item.fromJsonObject. Several
 * values are template-resolved against the root view's data JSON before they are parsed as
 * numbers, so the BaseView passed in is needed for the entry itself as well as for its children.
 * For certain types, Item converts sizes and numeric arrays from dp to pixels when the root view
 * has an attached View to supply a Context. Numbers that can't be parsed fall back to 0, so a bad
 * value doesn't fail the whole parse.
 */
package com.bytedance.adsdk.ugeno.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.util.ColorUtils;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.JsonUtils;
import com.bytedance.adsdk.ugeno.util.NumberUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigEntry {
    private String name;

    private String text;

    private long duration;

    /**
     * Stays null, not empty, when the source JSON has no children array, so callers must
     * null-check it.
     */
    private List<Item> children;

    private long timeout;

    /**
     * One exact sentinel string in the source sets this to -1; a missing or non-numeric value sets
     * it to 0.
     */
    private float weight;

    public long getDuration() {
        return duration;
    }

    public List<Item> getChildren() {
        return children;
    }

    public long getTimeout() {
        return timeout;
    }

    public float getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setChildren(List<Item> children) {
        this.children = children;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object; parse errors
     * are logged, not thrown.
     */
    public static ConfigEntry fromJsonString(String pJsonString, BaseView pRootView) {
        if (TextUtils.isEmpty(pJsonString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(pJsonString);
            return fromJsonObject(jsonObject, pRootView);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    public static ConfigEntry fromJsonObject(JSONObject pJsonObject, BaseView pRootView) {
        return fromJsonObjectWithParent(pJsonObject, null, pRootView);
    }

    /**
     * When pParent is given, it is merged into each child object through JsonUtils.applyParent
     * before that child is parsed. pRootView must be non-null because its data JSON resolves the
     * duration template.
     */
    public static ConfigEntry fromJsonObjectWithParent(JSONObject pJsonObject, JSONObject pParent, BaseView pRootView) {
        if (pJsonObject == null) {
            return null;
        }

        ConfigEntry configEntry = new ConfigEntry();
        configEntry.setName(pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 88)));

        String weight = pJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 207));
        // One exact sentinel string maps to -1 and anything else is parsed as a float. A missing
        // key gives "" from optString, and "" or text such as "abc" throws NumberFormatException,
        // so the weight becomes 0.
        if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 235), weight)) {
            configEntry.setWeight(-1);
        } else {
            try {
                configEntry.setWeight(Float.parseFloat(weight));
            } catch (NumberFormatException e) {
                configEntry.setWeight(0);
            }
        }

        configEntry.setTimeout(pJsonObject.optLong(NativeDecoder.decodeString(new byte[]{}, 158), 0));
        String durationStr = pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 154));
        // Resolving before parsing lets the duration be a placeholder bound to the view's data; if
        // the resolved text is not a number, parseLong's fallback gives 0.
        durationStr = TemplateResolver.resolveTemplate(durationStr, pRootView.getDataJson());
        configEntry.setDuration(NumberUtils.parseLong(durationStr, 0));

        configEntry.setText(pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 183)));

        // Each element is read with optJSONObject. When no parent is set, a non-object element
        // reaches Item.fromJsonObject as null, and Item returns null for it, leaving a null entry
        // in the list.
        JSONArray childrenJsonArray = pJsonObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 201));
        if (childrenJsonArray != null) {
            List<Item> items = new ArrayList<>();
            for (int i = 0; i < childrenJsonArray.length(); ++i) {
                JSONObject jsonObject = childrenJsonArray.optJSONObject(i);
                if (pParent != null) {
                    JsonUtils.applyParent(pParent, jsonObject);
                }
                items.add(Item.fromJsonObject(jsonObject, pRootView));
            }
            configEntry.setChildren(items);
        }

        return configEntry;
    }

    /**
     * Strings are template-resolved, then parsed with a fallback of 0. Double, Long and Integer
     * are widened, and every other type, including Float, Boolean and null, yields 0. Example:
     * Integer 12 gives 12.0, and the string "12" also gives 12.0 as long as template resolution
     * leaves it unchanged.
     */
    public static double parseNumber(Object value, JSONObject rootViewData) {
        if (value instanceof String) {
            String strData = TemplateResolver.resolveTemplate((String) value, rootViewData);
            return NumberUtils.parseDouble(strData, 0);
        } else if (value instanceof Double) {
            return (double) value;
        } else if (value instanceof Long) {
            return ((Long) value).doubleValue();
        } else if (value instanceof Integer) {
            return ((Integer) value).doubleValue();
        }
        return 0;
    }

    /**
     * One child entry of a ConfigEntry; depending on its type, width and height carry either sizes
     * or colour ints, as set in fromJsonObject.
     */
    public static class Item {
        private String type;

        private float ratio;

        private String url;

        private long delay;

        private String value;

        private float width;

        private float height;

        /**
         * Null when the source has no values array or an empty one.
         */
        private float[] values;

        private long timestamp;

        private String label;

        public float getWidth() {
            return width;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public float getRatio() {
            return ratio;
        }

        public float[] getValues() {
            return values;
        }

        public String getLabel() {
            return label;
        }

        public long getDelay() {
            return delay;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        /**
         * Requires a non-null pRootView because its View supplies the Context for dp-to-pixel
         * conversion. When that View is null, the dp-converting branches are skipped and raw
         * numbers are stored instead.
         */
        public static Item fromJsonObject(JSONObject pJsonObject, BaseView pRootView) {
            if (pJsonObject == null) {
                return null;
            }

            Item item = new Item();
            item.setDelay(pJsonObject.optLong(StringDecryptor.decryptString(new byte[]{}, 188)));

            String ratio = pJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 193));
            // Uses the same sentinel scheme as ConfigEntry's weight: one exact string gives -1,
            // and unparseable or missing text gives 0.
            if (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 44), ratio)) {
                item.setRatio(-1);
            } else {
                try {
                    item.setRatio(Float.parseFloat(ratio));
                } catch (NumberFormatException e) {
                    item.setRatio(0);
                }
            }

            item.setUrl(pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 150)));

            String type = pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 178));
            item.setType(type);
            // The label is read only for this one type; for every other type it stays null.
            if (TextUtils.equals(type, NativeDecoder.decodeString(new byte[]{}, 116))) {
                item.setLabel(pJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 8)));
            }


            Context context = null;
            View view = pRootView.getView();
            if (view != null) {
                context = view.getContext();
            }
            // For this type, width and height hold colours, not sizes. Width comes from the second
            // key's raw text and height from the first key's text after template resolution; both
            // go through ColorUtils.parseColor and are stored as floats.
            boolean enableTemplate = TextUtils.equals(type, StringDecryptor.decryptString(new byte[]{}, 43));
            if (enableTemplate) {
                String templateRaw = pJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 25));
                String widthRaw = pJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 13));
                String transparentPercent = TemplateResolver.resolveTemplate(templateRaw, pRootView.getDataJson());

                int transparent = ColorUtils.parseColor(widthRaw);
                int opaque = ColorUtils.parseColor(transparentPercent);

                item.setWidth(transparent);
                item.setHeight(opaque);
            } else if ((TextUtils.equals(type, NativeDecoder.decodeString(new byte[]{}, 56)) ||
                    TextUtils.equals(type, StringDecryptor.decryptString(new byte[]{}, 174))) && context != null) {
                // This branch runs only for the two dp-sized types and only when a Context exists;
                // both dimensions are read as dp and converted to pixels. optDouble returns NaN
                // for a missing key. Any exception is logged and leaves width and height at 0,
                // because both setters run after both conversions.
                try {
                    float ow = (float) pJsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 57));
                    float oh = (float) pJsonObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 153));
                    float w = DensityUtils.dpToPx(context, ow);
                    float h = DensityUtils.dpToPx(context, oh);
                    item.setWidth(w);
                    item.setHeight(h);
                } catch (Exception e) {
                    LogUtils.log(NativeDecoder.decodeString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 233));
                }
            } else {
                // Fallback branch, which also serves the dp-sized types when no Context is
                // available: values are stored unconverted, and a missing key gives NaN from
                // optDouble.
                item.setWidth((float) pJsonObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 154)));
                item.setHeight((float) pJsonObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 181)));
            }

            item.setValue(pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 0)));

            String timestampStr = pJsonObject.optString(NativeDecoder.decodeString(new byte[]{}, 139));
            // The timestamp may be a placeholder bound to the root view's data; a non-numeric
            // result falls back to 0.
            timestampStr = TemplateResolver.resolveTemplate(timestampStr, pRootView.getDataJson());
            item.setTimestamp(NumberUtils.parseLong(timestampStr, 0));

            JSONArray valuesArray = pJsonObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 192));

            // The early return leaves values null, so an empty array and a missing one look the
            // same to callers.
            if (valuesArray == null || valuesArray.length() <= 0) return item;

            float[] label = new float[valuesArray.length()];

            // For these two types each entry is treated as dp and converted to pixels; for other
            // types entries are kept as plain numbers.
            if ((TextUtils.equals(type, NativeDecoder.decodeString(new byte[]{}, 116)) ||
                    TextUtils.equals(type, StringDecryptor.decryptString(new byte[]{}, 224)))
                    && context != null) {
                for (int i = 0; i < valuesArray.length(); ++i) {
                    // optString(i) turns every element into text, so parseNumber always takes its
                    // String path. For example, 8 becomes "8", which resolves and parses to 8.0,
                    // and dpToPx then scales it; a non-numeric element becomes 0.
                    float dpValue = (float) parseNumber(valuesArray.optString(i), pRootView.getDataJson());
                    label[i] = DensityUtils.dpToPx(context, dpValue);
                }
            } else {
                for (int i = 0; i < valuesArray.length(); ++i) {
                    double doubleValue = parseNumber(valuesArray.optString(i), pRootView.getDataJson());
                    label[i] = (float) doubleValue;
                }
            }

            item.setValues(label);

            return item;
        }
    }
}
