/*
 * Holds one template element's type string, label, value, tag and two model objects, and turns the
 * type into an integer code through a static lookup table. The table is filled once when the class
 * loads, and getTypeCode reads it. For one type, the code depends on the value as well. Setters
 * fill the instance, while the getters, toString and getTypeCode only read it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;


import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 模板信息实体类
 */

public class TemplateInfo {



    /**
     * This is the key into typeMap; a null or empty type yields code 0.
     */
    private String type;
    private String label;
    private String value;
    private DynamicAdModel config;
    private DynamicAdModel extra;
    /**
     * Set through setTag and shown by toString; getTypeCode does not use it.
     */
    private String tag;

    /**
     * Maps type strings to integer codes, and several strings share a code. The map is public,
     * static and mutable, so a put anywhere changes lookups for every instance.
     */
    public static final Map<String, Integer> typeMap = new HashMap<>();

    static {
        typeMap.put(NativeDecoder.decode(new byte[]{}, 207), 8);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 62),6);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 30),6);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 43),0);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 169),0);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 95),0);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 24),0);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 27),0);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 166),0);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 171),17);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 162),0);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 100), 0);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 104), 23);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 221), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 12), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 174), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 6), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 162), 1);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 192), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 203), 1);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 108), 1);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 3), 4);
        typeMap.put(NativeDecoder.decode(new byte[]{},137), 5);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 167), 9);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 240), 3);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 203), 3);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 157), 3);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 191), 22);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 219), 12);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 246), 2);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 66), 2);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 83), 2);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 96), 2);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 233), 2);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 173), 2);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 218), 2);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 145), 1);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 1), 2);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 46), 6);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 135), 6);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 166), 6);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 4), 24);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 85), 26);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 82), 25);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 148), 7);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 54), 7);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 89), 7);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 148), 7);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 3), 10);

        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 172), 11);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 235), 19);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 34), 21);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 127), 13);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 89), 20);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 70), 14);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 46), 13);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 164), 15);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 138), 27);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 97), 13);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 204), 16);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 88), 6);
        typeMap.put(NativeDecoder.decode(new byte[]{}, 44), 18);

        // These entries run last, so they override any equal key set above.
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 233), 0);
        typeMap.put(StringDecryptor.decrypt(new byte[]{}, 210),0);
        typeMap.put(StringDecryptor.decrypt(new byte[]{},78), 28);
        typeMap.put(StringDecryptor.decrypt(new byte[]{},210), 29);


    }

    public DynamicAdModel getConfig() {
        return config;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null fields appear as the text null, and label is left out.
     */
    @Override
    public String toString() {
        return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 250)).append(type).append('\'')
                .append(StringDecryptor.decrypt(new byte[]{}, 225))
                .append(value).append('\'')
                .append(StringDecryptor.decrypt(new byte[]{}, 199))
                .append(config)
                .append(StringDecryptor.decrypt(new byte[]{}, 241)).append(extra)
                .append(StringDecryptor.decrypt(new byte[]{}, 120)).append(tag).append('\'')
                .append('}').toString();
    }

    public DynamicAdModel getExtra() {
        return extra;
    }

    /**
     * Returns 0 for a null or empty type, -1 for a type not in the table, and otherwise the
     * table's code.
     */
    public int getTypeCode() {
        String type = this.type;
        if (TextUtils.isEmpty(type)) return 0;
        // For this one type, the value is appended before matching. A result containing the first
        // marker gives 4 and one containing the second gives 5. They are checked in that order, so
        // a string holding both yields 4. A null value appends the text null.
        if (type.equals(NativeDecoder.decode(new byte[]{}, 11))) {
            type += value;
            if (type.contains(NativeDecoder.decode(new byte[]{}, 71))) {
                return 4;
            } else if (type.contains(NativeDecoder.decode(new byte[]{}, 141))) {
                return 5;
            }
        }
        // When the special type matched neither marker, this looks up the joined type-plus-value
        // string rather than the plain type.
        if (null != typeMap.get(type))
            return typeMap.get(type);


        return -1;
    }

    /**
     * Returns the config's width; config must be set first, or this throws NullPointerException.
     */
    public int getConfigCode() {
        return config.getWidth();
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Only affects getTypeCode for the special type, where it is appended to the type.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(DynamicAdModel extra) {
        this.extra = extra;
    }

    /**
     * There is no validation here; the code is worked out on each getTypeCode call.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setConfig(DynamicAdModel config) {
        this.config = config;
    }

}
