/*
 * Builds a tree of Node objects from a JSON template and a data object. The constructor reads the
 * root template, a map of child templates keyed by id, and an optional info block that sets the
 * type name, an optional data key and whether the tree is dynamic. buildNode calls parseNode
 * recursively from the root template. In dynamic mode it first wraps that result in a synthetic
 * root whose JSON data comes from fixed entries, the size given to setSize and two values from the
 * data object. Child entries can point to templates in the child map through an id resolved
 * against the data, and one node type gets a named sub-template merged in.
 */
package com.bytedance.adsdk.ugeno.model;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.JsonArrayMerger;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeTree {

    /**
     * Sub-templates stored as JSON strings keyed by name and read only by mergeTemplate; when
     * null, merging does nothing.
     */
    private JSONObject subTemplates;

    private String typeName;
    private String dataKey;
    /**
     * Template object that createNode hands to parseNode; if it is absent, the parsed body is
     * null.
     */
    private JSONObject rootJson;
    /**
     * Child templates keyed by id, looked up in parseNode through a resolved id and walked in full
     * by getChildNodes.
     */
    private JSONObject childrenJson;
    /**
     * Makes createNode add a synthetic root, and makes parseNode add a suffix to the tag of one
     * node type.
     */
    private boolean isDynamic;
    private boolean strict;
    /**
     * Copied into the synthetic root's data only when greater than zero, so zero or a negative
     * value means no size is written.
     */
    private float width;
    private float height;
    /**
     * createNode reads this object without a null check when the tree is dynamic; parseNode also
     * passes it to TemplateResolver to resolve child ids.
     */
    private JSONObject dataJson;

    /**
     * Passes no sub-templates, so mergeTemplate returns at once for trees built through this
     * constructor.
     */
    public NodeTree(JSONObject jsonTemplate, JSONObject dataJson) {
        this(jsonTemplate, dataJson, null);
    }

    public NodeTree(JSONObject json, JSONObject dataJson, JSONObject subJsonTemplates) {
        // A null template leaves every field at its default, so the tree is not dynamic and
        // buildNode returns null.
        if (json == null) {
            return;
        }

        // The root template is read from one of two keys, chosen by a presence check on the input.
        if (json.has(NativeDecoder.decode(new byte[]{}, 83))) {
            rootJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 227));
        } else {
            rootJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 166));
        }
        childrenJson = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 193));

        // The info block is likewise taken from one of two keys; if neither is present, it stays
        // null.
        JSONObject rootInfo = null;
        if (json.has(NativeDecoder.decode(new byte[]{}, 155))) {
            rootInfo = json.optJSONObject(NativeDecoder.decode(new byte[]{}, 101));
        } else {
            rootInfo = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 100));
        }
        if (rootInfo != null) {
            // A marker key in the input makes the tree dynamic, and an empty type name falls back
            // to a constant.
            if (json.has(NativeDecoder.decode(new byte[]{}, 20))) {
                isDynamic = true;
                typeName = rootInfo.optString(NativeDecoder.decode(new byte[]{}, 170));
                if (TextUtils.isEmpty(typeName)) {
                    typeName = StringDecryptor.decryptString(new byte[]{}, 4);
                }
            } else {
                typeName = rootInfo.optString(StringDecryptor.decryptString(new byte[]{}, 252));
            }
            // dataKey stays null unless the info block has the key; parseNode copies it to every
            // node as the node id.
            if (rootInfo.has(StringDecryptor.decryptString(new byte[]{}, 128))) {
                dataKey = rootInfo.optString(StringDecryptor.decryptString(new byte[]{}, 149));
            }
        } else if (json.has(NativeDecoder.decode(new byte[]{}, 223))) {
            typeName = NativeDecoder.decode(new byte[]{}, 222);
            isDynamic = true;
        }
        this.dataJson = dataJson;
        subTemplates = subJsonTemplates;
    }

    /**
     * A tree that is not dynamic returns the parsed root directly, with no wrapper.
     */
    private Node createNode() {
        if (!isDynamic()) {
            return parseNode(rootJson, null);
        }
        // The synthetic root's data starts from fixed key-value pairs, one of them the boolean
        // false.
        JSONObject data = new JSONObject();
        try {
            data.put(NativeDecoder.decode(new byte[]{}, 134), StringDecryptor.decryptString(new byte[]{}, 176));
            data.put(NativeDecoder.decode(new byte[]{}, 150), StringDecryptor.decryptString(new byte[]{}, 234));
            data.put(NativeDecoder.decode(new byte[]{}, 192), NativeDecoder.decode(new byte[]{}, 227));
            data.put(NativeDecoder.decode(new byte[]{}, 139), false);
            data.put(StringDecryptor.decryptString(new byte[]{}, 72), NativeDecoder.decode(new byte[]{}, 35));
            data.put(StringDecryptor.decryptString(new byte[]{}, 154), NativeDecoder.decode(new byte[]{}, 247));
            // For example, setSize(0, 320) writes only the height entry.
            if (this.width > 0) {
                data.put(NativeDecoder.decode(new byte[]{}, 40), this.width);
            }
            if (this.height > 0) {
                data.put(StringDecryptor.decryptString(new byte[]{}, 216), this.height);
            }
            // The scene value is a JSON string inside dataJson, parsed here, and each of its two
            // integer fields is copied only when above zero; optInt gives 0 for a missing field,
            // so missing fields are skipped.
            String adScene = dataJson.optString(StringDecryptor.decryptString(new byte[]{}, 209));
            if (!TextUtils.isEmpty(adScene)) {
                // If the string is not valid JSON, the exception lands in the catch below, leaving
                // data with the entries already put and no scene values.
                JSONObject adSceneObj = new JSONObject(adScene);
                if (adSceneObj.optInt(NativeDecoder.decode(new byte[]{}, 196)) > 0) {
                    data.put(StringDecryptor.decryptString(new byte[]{}, 213), adSceneObj.optInt(NativeDecoder.decode(new byte[]{}, 12)));
                }
                if (adSceneObj.optInt(StringDecryptor.decryptString(new byte[]{}, 174)) > 0) {
                    data.put(StringDecryptor.decryptString(new byte[]{}, 64), adSceneObj.optInt(StringDecryptor.decryptString(new byte[]{}, 130)));
                }
            }
        } catch (JSONException e) {
            // ignore
        }
        // The wrapper carries typeName and dataKey like every parsed node. The parsed body becomes
        // its only child; appendChild has no null check, so a missing root template leaves a
        // single null entry in the list.
        Node tree = new Node();
        Node.setTagName(tree, StringDecryptor.decryptString(new byte[]{}, 37));
        Node.setTitle(tree, NativeDecoder.decode(new byte[]{}, 159));
        Node.setJsonData(tree, data);
        Node.setParent(tree, null);
        Node.setTypeKey(tree, typeName);
        Node.setNodeId(tree, dataKey);
        Node body = parseNode(rootJson, tree);
        tree.appendChild(body);
        return tree;
    }

    /**
     * Looks up a sub-template by the name stored in the node's data, overlays the node's override
     * object onto a fresh parse of it, and appends the result to an array in the template object
     * itself, not a copy. Nothing is appended when there are no sub-templates, the name is unknown
     * or empty, the stored string is not valid JSON (the exception is logged), or the override
     * object is missing.
     */
    private void mergeTemplate(JSONObject jsonObject, JSONObject jsonData) {
        if (subTemplates == null) {
            return;
        }
        if (jsonData != null) {
            String subName = jsonData.optString(StringDecryptor.decryptString(new byte[]{}, 163));
            try {
                String subTem = subTemplates.optString(subName);
                if (TextUtils.isEmpty(subTem)) {
                    return;
                }
                JSONObject subTemJson = new JSONObject(subTem);
                JSONObject suJsonObject = jsonData.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 44));
                if (suJsonObject != null) {
                    Iterator<String> keys = suJsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = suJsonObject.opt(key);
                        // One array-valued key is combined with the sub-template's own array
                        // through JsonArrayMerger instead of replaced; it is skipped if the
                        // override value is not an array, and every other key overwrites the
                        // sub-template's value.
                        if (TextUtils.equals(key, NativeDecoder.decode(new byte[]{}, 153))
                                && subTemJson.has(NativeDecoder.decode(new byte[]{}, 0))) {
                            if (value instanceof JSONArray) {
                                JsonArrayMerger.merge(subTemJson.optJSONArray(NativeDecoder.decode(new byte[]{}, 77)), (JSONArray) value);
                            }
                        } else {
                            subTemJson.put(key, value);
                        }
                    }

                    // When the template has no such array, a new one is made and stored below only
                    // if the presence check finds nothing.
                    JSONArray children = jsonObject.optJSONArray(NativeDecoder.decode(new byte[]{}, 159));
                    if (children == null) {
                        children = new JSONArray();
                    }
                    children.put(subTemJson);
                    if (!jsonObject.has(NativeDecoder.decode(new byte[]{}, 121))) {
                        jsonObject.put(NativeDecoder.decode(new byte[]{}, 123), children);
                    }
                }
            } catch (JSONException e) {
                Logger2.printStackTrace(e);
            }
        }
    }

    /**
     * Turns one template object into a Node and recurses into its child entries, returning null
     * for a null template. The node's data is a new object holding every key but one, so adding
     * keys to it does not touch the template, though nested objects and arrays are shared.
     */
    private Node parseNode(JSONObject json, Node parentNode) {
        if (json == null) {
            return null;
        }

        String nodeType;
        // The tag name comes from one of two keys, whichever the presence check selects.
        if (json.has(NativeDecoder.decode(new byte[]{}, 190))) {
            nodeType = json.optString(NativeDecoder.decode(new byte[]{}, 225));
        } else {
            nodeType = json.optString(NativeDecoder.decode(new byte[]{}, 33));
        }

        String nodeTitle = json.optString(StringDecryptor.decryptString(new byte[]{}, 250));
        JSONObject nJSONObject = new JSONObject();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // One key is left out of the copied data.
            if (TextUtils.equals(key, StringDecryptor.decryptString(new byte[]{}, 167))) {
                continue;
            }
            try {
                nJSONObject.put(key, json.opt(key));
            } catch (JSONException e) {
                Logger2.printStackTrace(e);
            }
        }
        Node node = new Node();
        Node.setTitle(node, nodeTitle);

        // In dynamic trees a single node type gets a constant suffix on its tag name; every other
        // type is used as the tag unchanged.
        if (isDynamic && TextUtils.equals(NativeDecoder.decode(new byte[]{}, 86), nodeType)) {
            Node.setTagName(node, nodeType + StringDecryptor.decryptString(new byte[]{}, 222));
        } else {
            Node.setTagName(node, nodeType);
        }
        Node.setJsonData(node, nJSONObject);
        Node.setParent(node, parentNode);
        Node.setTypeKey(node, typeName);
        Node.setNodeId(node, dataKey);
        if (nJSONObject.has(NativeDecoder.decode(new byte[]{}, 222))) {
            Node.setAttributes(node, nJSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 15)));
        }
        // Only one node type triggers a sub-template merge, and it runs before the children array
        // is read, so the template it edits is the one read next.
        if (TextUtils.equals(nodeType, StringDecryptor.decryptString(new byte[]{}, 221))) {
            mergeTemplate(json, Node.getJsonData(node));
        }
        JSONArray children = json.optJSONArray(NativeDecoder.decode(new byte[]{}, 99));
        if (children != null && children.length() > 0) {
            int repeatCount = 0;
            for (int i = 0; i < children.length(); i++) {
                JSONObject childJson = children.optJSONObject(i);
                String type;
                // The type is read from the parent template, not from the child entry, so every
                // child of this node takes the same branch below.
                if (json.has(StringDecryptor.decryptString(new byte[]{}, 119))) {
                    type = json.optString(StringDecryptor.decryptString(new byte[]{}, 35));
                } else {
                    type = json.optString(NativeDecoder.decode(new byte[]{}, 172));
                }
                String childId = childJson.optString(NativeDecoder.decode(new byte[]{}, 112));
                // For the matching type, the child's id is resolved against dataJson and used to
                // pick a template from childrenJson; no map or an unknown id gives a null child.
                String dataId = TemplateResolver.resolveTemplate(childId, dataJson);
                Node child = null;
                if (TextUtils.equals(type, StringDecryptor.decryptString(new byte[]{}, 2))) {
                    if (childrenJson != null) {
                        child = parseNode(childrenJson.optJSONObject(dataId), node);
                    } else {
                        child = null;
                    }
                } else {
                    child = parseNode(childJson, node);
                }
                // Group children are marked hidden and placeholder children are marked expanded.
                if (child != null) {
                    child.setHidden(isGroup(child));
                    child.setExpanded(isPlaceholder(child));
                }
                // repeated children go to the end, the others keep their order among themselves
                if (isRepeat(child)) {
                    ++repeatCount;
                    node.addChild(child);
                } else {
                    if (child != null) {
                        // Non-repeated children are inserted just before the block of repeated
                        // ones. For example, with [A, R1] and repeatCount 1, B goes to index 2 - 1
                        // = 1, giving [A, B, R1]. A null child is not counted as repeated and is
                        // dropped here.
                        node.insertChild(node.getChildren() == null ? 0 : node.getChildren().size() - repeatCount, child);
                    }
                }
            }
        }
        return node;
    }

    /**
     * True when one field of the node's data equals a constant; a null node or null data gives
     * false.
     */
    public boolean isRepeat(Node node) {
        if (node == null) {
            return false;
        }
        JSONObject jsonData = node.getJsonData();
        if (jsonData == null) {
            return false;
        }
        return TextUtils.equals(jsonData.optString(NativeDecoder.decode(new byte[]{}, 150)), NativeDecoder.decode(new byte[]{}, 197));
    }

    /**
     * Same test on another field and constant; parseNode uses the result to set the hidden flag.
     */
    public boolean isGroup(Node node) {
        if (node == null) {
            return false;
        }
        JSONObject jsonData = node.getJsonData();
        if (jsonData == null) {
            return false;
        }
        return TextUtils.equals(jsonData.optString(StringDecryptor.decryptString(new byte[]{}, 73)), StringDecryptor.decryptString(new byte[]{}, 51));
    }

    /**
     * Same test on a third field and constant; parseNode uses the result to set the expanded flag.
     */
    public boolean isPlaceholder(Node node) {
        if (node == null) {
            return false;
        }
        JSONObject jsonData = node.getJsonData();
        if (jsonData == null) {
            return false;
        }
        return TextUtils.equals(jsonData.optString(StringDecryptor.decryptString(new byte[]{}, 178)), StringDecryptor.decryptString(new byte[]{}, 190));
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public boolean isStrict() {
        return strict;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Stored only; the values are read when buildNode runs on a dynamic tree, so this has to be
     * called before that.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Parses each entry of the child map on its own, with no parent, in the map's key order, and
     * drops entries that are not objects. Returns null rather than an empty list when there is no
     * map, and builds new nodes on every call.
     */
    public List<Node> getChildNodes() {
        if (childrenJson == null) {
            return null;
        }
        List<Node> result = new ArrayList<>();
        Iterator<String> keys = childrenJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Node child = parseNode(childrenJson.optJSONObject(key), null);
            if (child != null) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Parses the template again on every call, so each call returns a new tree.
     */
    public Node buildNode() {
        return createNode();
    }

    /**
     * True only when the node exists and has data set.
     */
    public static boolean hasJsonData(Node node) {
        return node != null && Node.getJsonData(node) != null;
    }

    /**
     * Mutable tree element. The static setters return the value they assign, not the node
     * (setParent returns the parent), and the child list is only created when the first child is
     * added.
     */
    public static class Node {

        private String title;
        private String tagName;
        private String typeKey;
        private String nodeId;
        private JSONObject jsonData;
        private JSONObject attributes;
        private Node parent;
        private boolean hidden;
        private boolean expanded;

        private LinkedList<Node> children;

        public Node() {
        }

        /**
         * Appends to the end, the same as addChild; getChildren returns null until one of the add
         * methods has run.
         */
        public void appendChild(Node child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(child);
        }

        public void addChild(Node child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.addLast(child);
        }

        /**
         * The index must lie between 0 and the current size, or LinkedList throws
         * IndexOutOfBoundsException; parseNode computes it as size minus the number of repeated
         * children.
         */
        public void insertChild(int index, Node child) {
            if (children == null) {
                children = new LinkedList<>();
            }
            children.add(index, child);
        }

        public static JSONObject setAttributes(Node node, JSONObject attributes) {
            node.attributes = attributes;
            return attributes;
        }

        public JSONObject getAttributes() {
            return attributes;
        }

        public static String setTitle(Node node, String title) {
            node.title = title;
            return title;
        }

        public static String setTagName(Node node, String tagName) {
            node.tagName = tagName;
            return tagName;
        }

        public static String setTypeKey(Node node, String typeKey) {
            node.typeKey = typeKey;
            return typeKey;
        }

        public static String setNodeId(Node node, String nodeId) {
            node.nodeId = nodeId;
            return nodeId;
        }

        public static JSONObject setJsonData(Node node, JSONObject jsonData) {
            node.jsonData = jsonData;
            return jsonData;
        }

        public JSONObject getJsonData() {
            return jsonData;
        }

        public static Node setParent(Node node, Node parent) {
            node.parent = parent;
            return parent;
        }

        public static JSONObject getJsonData(Node node) {
            return node.jsonData;
        }

        public String getTitle() {
            return title;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public List<Node> getChildren() {
            return children;
        }

        /**
         * Sets the same field as the static setTagName.
         */
        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public String toString() {
            // Builds a short text of the title and tag name, each followed by a quote, after a
            // constant prefix and separator.
            final StringBuilder sb = new StringBuilder(NativeDecoder.decode(new byte[]{}, 30));
            sb.append(title).append('\'');
            sb.append(NativeDecoder.decode(new byte[]{}, 9)).append(tagName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
