/*
 * A node in a tree of layout elements, holding its own box coordinates, size, opacity, visibility,
 * tag and name, a parent link, a child list, rows of nodes and two string maps. Most derived
 * values (outer width and height, margins, text, the key from buildKey) are read from the config
 * of the style object, so setStyle must be called with a style whose config is set before those
 * methods run. Builders fill a node through the setters, parseIndexedStrings and putAttribute, and
 * readers consume it through the getters.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.Oo.o.Oo.NativeDecoder;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicNode {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    private float opacity;
    private boolean visible;
    private String tag;
    private String name;
    private TemplateInfo style;
    private DynamicNode parent;
    /**
     * Filled by parseIndexedStrings; a later entry with the same integer index replaces the
     * earlier one.
     */
    private Map<Integer, String> indexedStrings = new HashMap<>();
    private List<DynamicNode> children;
    private List<List<DynamicNode>> rows;
    private Map<String, String> attributes = new HashMap<>();

    public TemplateInfo getStyle() {
        return style;
    }

    /**
     * Compares the config's fallback text with a fixed constant; TextUtils.equals also counts two
     * nulls as equal.
     */
    public boolean matchesFallbackText() {
        return TextUtils.equals(style.getConfig().getFallbackText(), StringDecryptor.decryptString(new byte[]{}, 70));
    }

    /**
     * Builds a new list instead of removing in place, so the loop never changes the list it
     * iterates; null rows are dropped along with empty ones and order is kept. A null or empty
     * rows field is left untouched.
     */
    public void removeEmptyRows() {
        if (rows != null && rows.size() > 0) {
            List<List<DynamicNode>> filteredRows = new ArrayList<>();
            for (List<DynamicNode> row : rows) {
                if (row != null && row.size() > 0) {
                    filteredRows.add(row);
                }
            }
            rows = filteredRows;
        }
    }

    public float getWidth() {
        return width;
    }

    /**
     * Sums the margin, angle, ratio and padding counted twice, e.g. scope 4 + stage 6 = 10, plus
     * angle 1, ratio 2 and padding 3 gives 10 + 1 + 2 + 6 = 19.
     */
    public float getOuterWidth() {
        DynamicAdModel config = style.getConfig();
        return getHorizontalMargin() + config.getAngle() + config.getRatio() + config.getPadding() * 2.0F;
    }

    public float getLeft() {
        return left;
    }

    public List<DynamicNode> getChildren() {
        return children;
    }

    /**
     * Integer sum of the config's min count and retries; getOuterHeight adds it in.
     */
    public int getPaddingHorizontal() {
        DynamicAdModel config = style.getConfig();
        return config.getMinCount() + config.getRetries();
    }


    /**
     * True as soon as any one of the four config values is below zero.
     */
    public boolean hasNegativeSpacing() {
        return style.getConfig().getWidth() < 0 || style.getConfig().getLayer() < 0
                || style.getConfig().getStride() < 0 || style.getConfig().getMaxCount() < 0;

    }

    /**
     * Text is held in the config key, the same field setStyleValue writes.
     */
    public String getText() {
        return style.getConfig().getKey();
    }

    public List<List<DynamicNode>> getRows() {
        return rows;
    }

    public String getTag() {
        return tag;
    }

    public DynamicNode getParent() {
        return parent;
    }

    /**
     * Integer sum of scope and stage; getOuterWidth builds on it.
     */
    public int getHorizontalMargin() {
        DynamicAdModel config = style.getConfig();
        return config.getScope() + config.getStage();
    }


    /**
     * E.g. min count 2 + retries 1 = 3, plus alpha 4, factor 5 and padding 3 twice: 3 + 4 + 5 + 6
     * = 18.
     */
    public float getOuterHeight() {
        DynamicAdModel config = style.getConfig();
        return getPaddingHorizontal() + config.getAlpha() + config.getFactor() + config.getPadding() * 2.0F;
    }

    public float getOpacity() {
        return opacity;
    }

    public Map<Integer, String> getIndexedStrings() {
        return indexedStrings;
    }

    @Override
    public String toString() {
        // Children are appended through their own toString, so the text holds the whole subtree;
        // the parent is not appended.
        return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 252)).append(tag).append('\'').append(NativeDecoder.decodeString(new byte[]{}, 72)).append(top).append(StringDecryptor.decryptString(new byte[]{}, 146)).append(right).append(StringDecryptor.decryptString(new byte[]{}, 93)).append(left).append(NativeDecoder.decodeString(new byte[]{}, 142)).append(bottom).append(StringDecryptor.decryptString(new byte[]{}, 145)).append(height).append(NativeDecoder.decodeString(new byte[]{}, 13)).append(style).append(NativeDecoder.decodeString(new byte[]{}, 25)).append(children).append('}').toString();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }


    public String getName() {
        return name;
    }

    public float getTop() {
        return top;
    }

    /**
     * Empty when the config key is null or has length zero.
     */
    public boolean isTextEmpty() {
        return TextUtils.isEmpty(getText());
    }

    public boolean isChildrenEmpty() {
        return children == null || children.size() <= 0;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /**
     * Writes the config key rather than the tag field, so getText returns this value afterwards.
     */
    public void setStyleValue(String tag) {
        style.getConfig().setKey(tag);
    }


    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * A null or empty array does nothing. Each element adds its integer field as key and its
     * string field as value. A non-object element yields null, the resulting exception is
     * swallowed and the loop stops, keeping the entries already added.
     */
    public void parseIndexedStrings(JSONArray array) {
        try {
            if (array == null || array.length() == 0) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                indexedStrings.put(item.optInt(StringDecryptor.decryptString(new byte[]{}, 133)), item.optString(NativeDecoder.decodeString(new byte[]{}, 221)));
            }
        } catch (Throwable e) {
        }
    }

    public void setRows(List<List<DynamicNode>> rows) {
        this.rows = rows;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setStyle(TemplateInfo style) {
        this.style = style;
    }

    public void setChildren(List<DynamicNode> children) {
        this.children = children;
    }

    public void setParent(DynamicNode parent) {
        this.parent = parent;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Replaces any value already stored under the same key.
     */
    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /**
     * Joins style type, tag, the config count when a config exists, the caller's index and a color
     * code with separator constants. Style must be non-null, and when a config exists its color
     * must be non-null, since equals is called on it.
     */
    public String buildKey(int index) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(style.getType());
        keyBuilder.append(StringDecryptor.decryptString(new byte[]{}, 215));
        keyBuilder.append(tag);
        if (style.getConfig() != null) {
            keyBuilder.append(NativeDecoder.decodeString(new byte[]{}, 93));
            keyBuilder.append(style.getConfig().getCount());
        }
        keyBuilder.append(NativeDecoder.decodeString(new byte[]{}, 197));
        keyBuilder.append(index);
        // Stays 0 and is not appended when there is no config.
        int scope = 0;
        if (style.getConfig() != null) {
            keyBuilder.append(NativeDecoder.decodeString(new byte[]{}, 140));
            // Each group of color values the color belongs to adds one decimal digit
            String color = style.getConfig().getColor();
            // One group of color values: a match sets the code to 1.
            if (color.equals(NativeDecoder.decodeString(new byte[]{}, 97))
                    || color.equals(NativeDecoder.decodeString(new byte[]{}, 191))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 32))) {
                scope = 1;
            }
            color = style.getConfig().getColor();
            if (color.equals(NativeDecoder.decodeString(new byte[]{}, 192))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 15))) {
                // Shifts any earlier digit left, e.g. 0 becomes 2 and 1 would become 12.
                scope = scope * 10 + 2;
            }
            color = style.getConfig().getColor();
            if (color.equals(StringDecryptor.decryptString(new byte[]{}, 174))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 143))
                    || color.equals(NativeDecoder.decodeString(new byte[]{}, 65))
                    || color.equals(NativeDecoder.decodeString(new byte[]{}, 243))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 14))
                    || color.equals(NativeDecoder.decodeString(new byte[]{}, 134))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 61))
                    || color.equals(NativeDecoder.decodeString(new byte[]{}, 241))
                    || color.equals(StringDecryptor.decryptString(new byte[]{}, 252))) {
                // A color in this group alone gives 3; a color in none of the groups leaves the
                // code at 0.
                scope = scope * 10 + 3;
            }
            keyBuilder.append(scope);
        }

        return keyBuilder.toString();
    }
}
