/*
 * Holds one parsed component: its JSON definition, its nesting depth, the BaseView built for it,
 * and links to a parent node and a following node. Nodes can be chained through next into a singly
 * linked sequence, and every field is filled by a setter after construction.
 */
package com.bytedance.adsdk.ugeno.model;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.adsdk.ugeno.view.BaseView;

import org.json.JSONObject;

public class ComponentNode {
    private JSONObject json;
    /**
     * The following node in the chain; null marks the end.
     */
    private ComponentNode next;
    private int level;
    private ComponentNode parent;

    private BaseView style;

    public JSONObject getJson() {
        return json;
    }

    public ComponentNode getNext() {
        return next;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        // Builds a debug string from the style, the level and the JSON, ending with a closing
        // brace.
        final StringBuilder sb = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 208));
        sb.append(style).append(NativeDecoder.decodeString(new byte[]{}, 12)).append(level).append(NativeDecoder.decodeString(new byte[]{}, 63)).append(json).append('}');
        return sb.toString();
    }

    public BaseView getStyle() {
        return style;
    }

    public void setParent(ComponentNode node) {
        this.parent = node;
    }

    public void setStyle(BaseView view) {
        this.style = view;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setNext(ComponentNode next) {
        this.next = next;
    }
}
