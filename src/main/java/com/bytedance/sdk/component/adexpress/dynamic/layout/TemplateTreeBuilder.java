/*
 * Builds a DynamicNode tree from a template JSON and an ad data JSON, then lays it out and returns
 * the root node that will be shown. The constructor stores the template root, wraps the data in a
 * JsonFlattener, reads the size spec and parses the data model into a ParsedTemplate. measure
 * flattens the data and merges the template with the parsed script, then walks the result through
 * parseTree and parseNode and clamps the root size in applySizeLimits before handing it to
 * LayoutEngine. While the tree is built, node values, labels and placeholders are filled from the
 * flattened data through resolveExpression.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdModel;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.JsonFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.model.ParsedTemplate;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;
import com.bytedance.sdk.component.adexpress.core.config.ExpressManager;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateTreeBuilder {

    /**
     * Maps an asset type to a style string and is filled once when the class loads; parseNode
     * applies it only to nodes whose type is a key and whose config is not clickable.
     */
    private static HashMap<String, String> typeAliases = new HashMap<>();

    static {
        typeAliases.put(NativeDecoder.decodeString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 81));
        typeAliases.put(StringDecryptor.decryptString(new byte[]{}, 136), NativeDecoder.decodeString(new byte[]{}, 131));
        typeAliases.put(StringDecryptor.decryptString(new byte[]{}, 61), StringDecryptor.decryptString(new byte[]{}, 125));
    }

    /**
     * Template root, merged with the parsed template script in measure before the tree is built.
     */
    private JSONObject rootJson;
    /**
     * Raw ad data; parseNode reads a layout id from it directly, while every other lookup goes
     * through dataReader.
     */
    private JSONObject dataJson;
    /**
     * Wraps dataJson for key lookups; measure calls flatten on it before the tree is parsed, so
     * lookups made while parsing see the flattened keys.
     */
    private JsonFlattener dataReader;
    /**
     * Root size read from sizeJson; it gives both the container extent in measure and the limits
     * in applySizeLimits.
     */
    private SizeSpec sizeSpec;
    
    /**
     * Parsed from dataModelJson; measure uses its templateScript and parseTree uses its items.
     */
    private ParsedTemplate extraConfig;
    
    /**
     * Replaced with a fresh JsonMerger each time parseTree meets the matching node type, so no
     * merge state is carried between nodes.
     */
    private JsonMerger templateParser;


    public TemplateTreeBuilder(JSONObject rootJson, JSONObject dataJson, JSONObject sizeJson, JSONObject dataModelJson) {
        this.rootJson = rootJson;
        this.dataJson = dataJson;
        this.dataReader = new JsonFlattener(dataJson);
        this.sizeSpec = SizeSpec.fromJson(sizeJson);
        
        this.extraConfig = ParsedTemplate.parse(dataModelJson);
    }

    /**
     * Copies five data values onto the node and makes it visible, but only if all five are found
     * and non-empty; the first missing or empty value makes it return with the node left
     * unchanged.
     */
    private void fillNodeFields(DynamicNode node) {
        if (node == null) {
            return;
        }
        if (dataReader == null) {
            return;
        }

        Object keyValue = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 233));
        if (keyValue == null) {
            return;
        }
        String key = String.valueOf(keyValue);
        if (TextUtils.isEmpty(key)) {
            return;
        }

        Object typeValue = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 188));
        if (typeValue == null) {
            return;
        }
        String type = String.valueOf(typeValue);
        if (TextUtils.isEmpty(type)) {
            return;
        }

        Object detailValue = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 167));
        if (detailValue == null) {
            return;
        }
        String detail = String.valueOf(detailValue);
        if (TextUtils.isEmpty(detail)) {
            return;
        }

        Object valueObj = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 44));
        if (valueObj == null) {
            return;
        }
        String value = String.valueOf(valueObj);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        Object labelObj = dataReader.getValue(StringDecryptor.decryptString(new byte[]{}, 129));
        Object defaultLabelObj = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 15));
        // The label falls back to the second key only when the first lookup returns null; a first
        // value that is present but empty is kept and then rejected below.
        if (labelObj == null && defaultLabelObj == null) {
            return;
        }
        if (labelObj == null) {
            labelObj = defaultLabelObj;
        }
        String label = String.valueOf(labelObj);
        if (TextUtils.isEmpty(label)) {
            return;
        }

        node.putAttribute(StringDecryptor.decryptString(new byte[]{}, 143), key);
        node.putAttribute(StringDecryptor.decryptString(new byte[]{}, 29), type);
        node.putAttribute(NativeDecoder.decodeString(new byte[]{}, 140), detail);
        node.putAttribute(NativeDecoder.decodeString(new byte[]{}, 117), value);
        node.putAttribute(NativeDecoder.decodeString(new byte[]{}, 102), label);

        node.setVisible(true);
    }

    /**
     * Runs the whole pipeline: flatten the data, merge the template, build and clamp the tree,
     * then lay it out inside the sizeSpec extent; returns null when the laid-out root is marked as
     * not shown.
     */
    public DynamicNode measure(double width, int widthMode, double height, String postBackId, ExpressListener expressListener) {
        dataReader.flatten();
        JSONObject templateExtra = null;
        try {
            // A templateScript that is not valid JSON is logged and leaves templateExtra null, and
            // the merge below still runs with that null.
            templateExtra = new JSONObject(this.extraConfig.templateScript);
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        JSONObject tree = TemplateMerger.mergeJson(rootJson, templateExtra);
        DynamicNode node = parseTree(tree, null);
        applySizeLimits(node);

        LayoutEngine measureBiz = new LayoutEngine(width, widthMode, height, postBackId, expressListener);

        // The container extent is the requested template size with zero padding, independent of
        // the width and height passed to LayoutEngine.
        LayoutEngine.Extent pEx = new LayoutEngine.Extent();
        pEx.width = sizeSpec.width;
        pEx.height = sizeSpec.height;
        pEx.padding = 0.0f;
        measureBiz.setContainerSize(pEx);

        measureBiz.layoutRoot(node, 0.0f, 0.0f);
        measureBiz.reset();
        
        // a marker of 65536 means the laid out tree is not shown
        if (measureBiz.rootItem.marker == 65536.0f) {
            return null;
        } else {
            return measureBiz.rootItem.node;
        }
    }

    /**
     * Writes the root's width through setLeft and its height through setBottom. Unless wrap is
     * set, each is capped at the screen size in dp; for example a spec width of 400 on a screen
     * that converts to 360 dp gives 360, while with wrap set it stays 400.
     */
    private void applySizeLimits(DynamicNode node) {
        if (node == null) {
            return;
        }

        // The screen width comes from the ExpressManager config when one is set and from the
        // device otherwise.
        int screenWidth = ExpressManager.getInstance().getConfig() != null ? ExpressManager.getInstance().getConfig().getWidth() : ScreenUtil.getScreenWidth(AdContext.getContext());
        int maxWidth = ScreenUtil.pxToDp(AdContext.getContext(), screenWidth);
        float width = sizeSpec.wrap ? sizeSpec.width : Math.min(sizeSpec.width, maxWidth);
        
        // A height of exactly zero means no fixed height: bottom is zeroed and one layout mode is
        // chosen, otherwise the clamped height and a second mode are used. A missing height key
        // yields NaN from optDouble, which is not zero and so takes the fixed-height branch.
        if (sizeSpec.height == 0.0f) {
            node.setLeft(width);
            node.getStyle().getConfig().setMode(NativeDecoder.decodeString(new byte[]{}, 96));
            node.setBottom(0.0f);
        } else {
            node.setLeft(width);
            int screenHeight = ScreenUtil.pxToDp(AdContext.getContext(), ScreenUtil.getRealScreenHeight(AdContext.getContext()));
            float height = sizeSpec.wrap ?sizeSpec.height : Math.min(sizeSpec.height, screenHeight);
            node.setBottom(height);
            node.getStyle().getConfig().setMode(StringDecryptor.decryptString(new byte[]{}, 73));
        }
    }

    /**
     * Recursively turns a JSON node and its rows of children into DynamicNodes linked to
     * parentNode; returns null for null input.
     */
    public DynamicNode parseTree(JSONObject json, DynamicNode parentNode) {
        if (json == null) {
            return null;
        }

        String nodeType = json.optString(NativeDecoder.decodeString(new byte[]{}, 94));

        // For one node type the JSON is replaced by the entry that JsonMerger finds in
        // extraConfig.items for this node's index, merged with the node; a null result keeps the
        // original JSON.
        if (TextUtils.equals(nodeType, NativeDecoder.decodeString(new byte[]{}, 209))) {
            int signIndex = json.optInt(StringDecryptor.decryptString(new byte[]{}, 245));
            if (extraConfig != null) {
                this.templateParser = new JsonMerger();
                JSONObject baseParser = this.templateParser.findAndMerge(extraConfig.items, signIndex, json);
                if (baseParser != null) {
                    json = baseParser;
                }
            }
        }


        DynamicNode node = parseNode(json);
        node.setParent(parentNode);

        // Children are stored as an array of rows, each row an array of node objects; every parsed
        // child goes both into the flat children list and into its row in the matrix.
        JSONArray childArray = json.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 177));
        if (childArray == null) {
            // Without a children array the children are set to null explicitly, whereas an array
            // whose rows are all empty or skipped leaves them untouched because the setters below
            // only run on non-empty lists.
            node.setChildren((List<DynamicNode>) null);
            return node;
        }
        
        List<DynamicNode> children = new ArrayList<>();
        List<List<DynamicNode>> matrix = new ArrayList<>();
        
        for (int i = 0; i < childArray.length(); i++) {
            JSONArray cellJson = childArray.optJSONArray(i);

            // Entries that are not arrays are skipped, so they add no row to the matrix.
            if (cellJson == null) {
                continue;
            }
            List<DynamicNode> row = new ArrayList<>();
            int layoutQuality = cellJson.length();

            // For one node type the number of cells parsed per row is capped by the node's quality
            // setting; with quality 3 and a row of 5 cells only the first 3 are parsed.
            if (TextUtils.equals(nodeType, StringDecryptor.decryptString(new byte[]{}, 200))) {
                layoutQuality = Math.min(node.getStyle().getConfig().getQuality(), cellJson.length());
            }
            
            for (int j = 0; j < layoutQuality; j++) {
                JSONObject subJson = cellJson.optJSONObject(j);
                DynamicNode subNode = this.parseTree(subJson, node);
                
                // When AdContext is enabled and the parent has a given style type, the parent's
                // text is pushed into each child through setStyleValue, unless that text is empty
                // or equals one fixed string.
                if (AdContext.isEnabled() && NativeDecoder.decodeString(new byte[]{}, 63).equals(node.getStyle().getType())) {
                    if (!StringDecryptor.decryptString(new byte[]{}, 169).equals(node.getText()) && !TextUtils.isEmpty(node.getText())) {
                        subNode.setStyleValue(node.getText());
                    }
                }
                
                children.add(subNode);
                row.add(subNode);
            }
            matrix.add(row);
        }
        
        if (children.size() > 0) {
            node.setChildren(children);
        }
        
        if (matrix.size() > 0) {
            node.setRows(matrix);
        }
        
        return node;
    }

    /**
     * Builds a single node: the tag comes from the JSON or, when empty, from the node's hash code,
     * and all style, position and value fields are filled only when a style object is present.
     */
    public DynamicNode parseNode(JSONObject json) {
        String currentType = json.optString(NativeDecoder.decodeString(new byte[]{}, 181));
        String currentTag = json.optString(StringDecryptor.decryptString(new byte[]{}, 59));
        
        JSONObject currentStyle = json.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 50));
        
        JsonUtils.mergeAttributes(currentType, currentStyle);
        
        JSONArray styleArray = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 204));
        JSONObject firstChild = JsonUtils.getFirstChildObject(styleArray);
        
        // The merged style combines the first element of the style array with the node's own
        // style; when it parses it becomes the extra model, otherwise the node's own config is
        // used as extra.
        JSONObject newStyle = JsonUtils.mergeStyle(currentType, firstChild, currentStyle);

        DynamicNode templateInfo = new DynamicNode();
        if (TextUtils.isEmpty(currentTag)) {
            templateInfo.setTag(String.valueOf(templateInfo.hashCode()));
        } else {
            templateInfo.setTag(currentTag);
        }
        
        if (currentStyle != null) {
            // fillNodeFields depends only on the data and not on this JSON, so every styled node
            // gets the same five data attributes when they all exist.
            fillNodeFields(templateInfo);
            
            templateInfo.setTop((float) currentStyle.optDouble(NativeDecoder.decodeString(new byte[]{}, 98)));
            templateInfo.setRight((float) currentStyle.optDouble(NativeDecoder.decodeString(new byte[]{}, 190)));
            templateInfo.setLeft((float) currentStyle.optDouble(StringDecryptor.decryptString(new byte[]{}, 239)));
            templateInfo.setBottom((float) currentStyle.optDouble(StringDecryptor.decryptString(new byte[]{}, 172)));
            templateInfo.setHeight(currentStyle.optInt(StringDecryptor.decryptString(new byte[]{}, 145)));
            
            TemplateInfo template = new TemplateInfo();
            template.setType(currentType);
            template.setValue(currentStyle.optString(NativeDecoder.decodeString(new byte[]{}, 65)));
            template.setLabel(currentStyle.optString(StringDecryptor.decryptString(new byte[]{}, 104)));
            template.setTag(currentStyle.optString(NativeDecoder.decodeString(new byte[]{}, 112)));

            DynamicAdModel config = DynamicAdModel.fromJson(currentStyle);
            template.setConfig(config);

            DynamicAdModel baseStyle = DynamicAdModel.fromJson(newStyle);
            if (baseStyle == null) {
                template.setExtra(config);
            } else {
                template.setExtra(baseStyle);
            }
            
            // Placeholders are resolved in both the config and the merged model; the call returns
            // at once for a null model.
            replacePlaceholders(config);
            replacePlaceholders(baseStyle);

            // For one asset type the layout id stored in the data selects how the type, value and
            // tag are rewritten in applyTypeRules.
            if (TextUtils.equals(currentType, NativeDecoder.decodeString(new byte[]{}, 132))) {
                if (dataJson != null) {
                    applyTypeRules(template, dataJson.optInt(NativeDecoder.decodeString(new byte[]{}, 119)));
                }
            }
            
            String currentAssetType = template.getType();
            DynamicAdModel effectiveStyle = template.getConfig();
            
            if (typeAliases.containsKey(currentAssetType) && !effectiveStyle.getClickable()) {
                effectiveStyle.setStyle(typeAliases.get(currentAssetType));
            }
            
            // A clickable config keeps the raw value, while any other value is treated as a lookup
            // expression against the data.
            String displayValue;
            if (effectiveStyle.getClickable()) {
                displayValue = template.getValue();
            } else {
                displayValue = resolveExpression(template.getValue());
            }
            
            // With AdContext enabled, certain asset types ignore the template value and take
            // theirs from fixed lookup expressions; the last override also requires the config to
            // be disposed.
            if (AdContext.isEnabled()) {
                if (TextUtils.equals(currentAssetType, NativeDecoder.decodeString(new byte[]{}, 1)) || TextUtils.equals(currentAssetType, StringDecryptor.decryptString(new byte[]{}, 216))) {
                    displayValue = resolveExpression(StringDecryptor.decryptString(new byte[]{}, 76));
                }
                
                if (TextUtils.equals(currentAssetType, NativeDecoder.decodeString(new byte[]{}, 52)) || TextUtils.equals(currentAssetType, StringDecryptor.decryptString(new byte[]{}, 182))
                        || TextUtils.equals(currentAssetType, StringDecryptor.decryptString(new byte[]{}, 179))) {
                    displayValue = resolveExpression(NativeDecoder.decodeString(new byte[]{}, 193));
                }
                
                if (StringDecryptor.decryptString(new byte[]{}, 223).equals(currentAssetType) && config.getDisposed()) {
                    displayValue = resolveExpression(NativeDecoder.decodeString(new byte[]{}, 83));
                }
            }
            
            // For two node types a non-empty dynamic value is appended to the display value after
            // a separator; every other case stores the display value as is.
            if (!TextUtils.isEmpty(getDynamicValue()) && (TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 145), currentType) || TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 184), currentType))) {
                template.setValue(displayValue + StringDecryptor.decryptString(new byte[]{}, 111) + getDynamicValue());
            } else {
                template.setValue(displayValue);
            }
            
            // The label is always resolved as an expression, so a label with no matching data key
            // becomes an empty string.
            template.setLabel(resolveExpression(template.getLabel()));
            
            templateInfo.setStyle(template);
        }
        return templateInfo;
    }


    /**
     * Rewrites a node's type, value and tags by layout id: ids 5, 15, 50 and 154 share the first
     * branch and every other id takes the default one. Each branch ends by asking the config to
     * apply the fields it has just set.
     */
    private void applyTypeRules(TemplateInfo styleInfo, int layoutId) {
        
        switch (layoutId) {
            case 5:
            case 15:
            case 50:
            case 154:
                styleInfo.setType(StringDecryptor.decryptString(new byte[]{}, 39));
                String typeText = JsonUtils.getTemplateText(NativeDecoder.decodeString(new byte[]{}, 81));
                styleInfo.getConfig().setStyle(typeText);

                String label = JsonUtils.getTemplateAttr(NativeDecoder.decodeString(new byte[]{}, 169), NativeDecoder.decodeString(new byte[]{}, 102));
                if (!TextUtils.isEmpty(label)) {
                    styleInfo.getConfig().setTag(label);
                    styleInfo.getExtra().setTag(label);
                }

                styleInfo.getExtra().setStyle(typeText);
                styleInfo.setValue(typeText);
                styleInfo.getConfig().applyExtraInfo();
                break;
            default:
                styleInfo.setType(StringDecryptor.decryptString(new byte[]{}, 222));
                String type = JsonUtils.getTemplateText(StringDecryptor.decryptString(new byte[]{}, 201));
                styleInfo.getConfig().setStyle(type);

                styleInfo.getExtra().setStyle(type);

                String tags = JsonUtils.getTemplateAttr(StringDecryptor.decryptString(new byte[]{}, 123), NativeDecoder.decodeString(new byte[]{}, 145));
                if (!TextUtils.isEmpty(tags)) {
                    styleInfo.getConfig().setTag(tags);
                    styleInfo.getExtra().setTag(tags);
                }

                // Render info, when present, supplies the icon URL, pinned flag, prefix, index and
                // limit before applyRenderInfo runs.
                JSONObject decisionInfo = styleInfo.getConfig().getRenderInfo();
                if (decisionInfo != null) {
                    styleInfo.getConfig().setIconUrl(decisionInfo.optString(StringDecryptor.decryptString(new byte[]{}, 58)));
                    styleInfo.getConfig().setPinned(decisionInfo.optBoolean(NativeDecoder.decodeString(new byte[]{}, 158)));

                    styleInfo.getConfig().setPrefix(decisionInfo.optInt(NativeDecoder.decodeString(new byte[]{}, 176)));
                    styleInfo.getConfig().setIndex(decisionInfo.optInt(NativeDecoder.decodeString(new byte[]{}, 136)));
                    styleInfo.getConfig().setLimit(decisionInfo.optInt(NativeDecoder.decodeString(new byte[]{}, 74)));
                }
                styleInfo.setValue(type);
                if (type != null) {
                    // The tag JSON is built only when the separator occurs after the first
                    // character; if it is found at index 6, the first six characters form the
                    // prefix for both lookups, and a separator at index 0 or none at all leaves
                    // the tag unset.
                    int lastIndex = type.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 191));
                    if (lastIndex > 0) {
                        String suffix = type.substring(0, lastIndex);
                        JSONObject content = new JSONObject();
                        try {
                            content.put(NativeDecoder.decodeString(new byte[]{}, 150), resolveExpression(suffix + StringDecryptor.decryptString(new byte[]{}, 163)));
                            content.put(NativeDecoder.decodeString(new byte[]{}, 168), resolveExpression(suffix + StringDecryptor.decryptString(new byte[]{}, 221)));
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                        styleInfo.setTag(content.toString());
                    }
                }
                styleInfo.getConfig().applyRenderInfo();
                break;
        }
    }

    /**
     * Splits the expression into alternative keys and returns the string value of the first key
     * that exists in the data and is non-empty; for keys A and B where A is absent and B holds a
     * title, the title is returned. With no match, or an empty expression, the result is an empty
     * string.
     */
    private String resolveExpression(String expression) {
        if (TextUtils.isEmpty(expression)) {
            return "";
        }
        String[] keys = expression.split(NativeDecoder.decodeString(new byte[]{}, 24));
        for (String key : keys) {
            if (dataReader.containsKey(key)) {
                String value = String.valueOf(dataReader.getValue(key));
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Returns an empty string when there is no reader or the key has no value, so callers can test
     * it with isEmpty.
     */
    private String getDynamicValue() {
        if (dataReader == null) {
            return "";
        }
        Object value = dataReader.getValue(NativeDecoder.decodeString(new byte[]{}, 11));
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Fills one placeholder in the model's detail text from the data. When AdContext is enabled, a
     * localized text found in the extra info under the device language code replaces the detail
     * first, with one language code remapped to another before the lookup.
     */
    private void replacePlaceholders(DynamicAdModel descriptor) {
        if (descriptor == null) {
            return;
        }
        String originalText = descriptor.getDetail();
        
        if (AdContext.isEnabled()) {
            String languageCode = ScreenUtil.getLanguageCode(AdContext.getContext());
            if (StringDecryptor.decryptString(new byte[]{}, 111).equals(languageCode)) {
                languageCode = NativeDecoder.decodeString(new byte[]{}, 210);
            }
            if (!TextUtils.isEmpty(languageCode) && descriptor.getExtraInfo() != null) {
                String value = descriptor.getExtraInfo().optString(languageCode);
                if (!TextUtils.isEmpty(value)) {
                    originalText = value;
                }
            }
        }
        
        if (TextUtils.isEmpty(originalText)) {
            return;
        }
            
        // indexOf finds only the first start and end markers, so one placeholder is replaced per
        // call and any later ones stay as they are.
        int startIndex = originalText.indexOf(StringDecryptor.decryptString(new byte[]{}, 171));
        int endIndex = originalText.indexOf(StringDecryptor.decryptString(new byte[]{}, 71));
        
        if (startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
            // The expression starts two characters after the start marker and the text resumes two
            // characters after the end marker; with the start at 5 and the end at 12, characters 7
            // to 11 are looked up and copying resumes at 14. An unresolved expression simply drops
            // the placeholder.
            String expression = originalText.substring(startIndex + 2, endIndex);
            String result = resolveExpression(expression);
            
            StringBuilder sb = new StringBuilder(originalText.substring(0, startIndex));
            if (!TextUtils.isEmpty(result)) {
                sb.append(result);
            }
            sb.append(originalText.substring(endIndex + 2));
            
            descriptor.setDetail(sb.toString());
        } else {
            // Text without a complete placeholder is still written back, so a localized text
            // selected above replaces the detail.
            descriptor.setDetail(originalText);
        }
    }

    /**
     * Requested template size and wrap flag; a null JSON leaves width and height at zero and wrap
     * false, which applySizeLimits treats as no fixed height.
     */
    public static class SizeSpec {
        public float width;
        public float height;
        public boolean wrap;

        public static SizeSpec fromJson(JSONObject json) {
            SizeSpec spec = new SizeSpec();
            if (json != null) {
                spec.width = (float) json.optDouble(StringDecryptor.decryptString(new byte[]{}, 127));
                spec.height = (float) json.optDouble(NativeDecoder.decodeString(new byte[]{}, 68));
                spec.wrap = json.optBoolean(NativeDecoder.decodeString(new byte[]{}, 22));
            }
            return spec;
        }
    }
}
