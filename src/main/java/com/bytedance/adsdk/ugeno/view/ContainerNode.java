/*
 * Tree node that owns a ViewGroup and a list of child nodes, keeping the two in step as children
 * are added. It searches its subtree by name, tag id or text, checking itself first and then its
 * children in insertion order. The nested LayoutAttributes collects string layout attributes one
 * call at a time through setAttribute, and toLayoutParams then turns width, height and margins
 * into margin layout params, so attributes are set first and params are built last.
 */
package com.bytedance.adsdk.ugeno.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public class ContainerNode<E extends ViewGroup> extends BaseView {

    /**
     * Child nodes in the order they were added; searches walk this list front to back and stop at
     * the first hit. Children whose view was null are still listed here.
     */
    public List<BaseView<View>> children = new ArrayList<>();

    public ContainerNode(Context context) {
        // A root container: no parent node is passed on.
        this(context, null);
    }

    /**
     * 创建当前容器的布局属性
     */
    public LayoutAttributes initActions() {
        // Each call returns a fresh attribute set with default values, tied to this container as
        // its parent; nothing is cached.
        return new LayoutAttributes(this);
    }

    @Override
    public BaseView findByName(String name) {
        // A non-empty name matches this node when findTaskByName returns something for it;
        // otherwise each non-null child is asked in order through findByNameLoose, and the first
        // non-null answer is returned.
        if (!TextUtils.isEmpty(name) && findTaskByName(name) != null) {
            return this;
        }
        for (BaseView<View> baseView : children) {
            if (baseView != null) {
                BaseView temp = baseView.findByNameLoose(name);
                if (temp != null) {
                    return temp;
                }
            }
        }
        // Null when neither this node nor any child matched, which includes an empty child list.
        return null;
    }

    @Override
    public void render() {
        super.render();
    }

    public List<BaseView<View>> getChildren() {
        return children;
    }

    public void addChild(BaseView child, ViewGroup.LayoutParams params) {
        // The child is listed even if it has no view; only a non-null view is attached, using the
        // given params. This node's view must be a ViewGroup, or the cast throws.
        if (child == null) {
            return;
        }
        children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) view).addView(childView, params);
        }
    }

    public void addChild(BaseView child) {
        // Same as the other addChild, but the view is attached without explicit params, so the
        // ViewGroup uses the child's existing params or its own defaults.
        if (child == null) {
            return;
        }
        children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) view).addView(childView);
        }
    }

    public ContainerNode(Context ctx, ContainerNode parent) {
        super(ctx, parent);
    }

    @Override
    public BaseView findByTagId(String id) {
        // Matches this node by an exact, non-empty widget id, then recurses with findByTagId into
        // each child in order.
        if (!TextUtils.isEmpty(id) && TextUtils.equals(id, widgetId)) {
            return this;
        }
        for (BaseView<View> baseView : children) {
            if (baseView != null) {
                BaseView temp = baseView.findByTagId(id);

                if (temp != null) {
                    return temp;
                }
            }
        }
        return null;
    }

    @Override
    public BaseView findByTextExact(String text) {
        // This node is compared with its own text exactly, but children are searched through
        // findByText rather than findByTextExact.
        if (!TextUtils.isEmpty(text) && TextUtils.equals(text, this.text)) {
            return this;
        }
        for (BaseView<View> baseView : children) {
            if (baseView != null) {
                BaseView temp = baseView.findByText(text);
                if (temp != null) {
                    return temp;
                }
            }
        }

        return null;
    }


    /**
     * Mutable holder of one child's layout values, filled by setAttribute. The has-flags record
     * which optional fields were set explicitly, because 0 is also a valid value.
     */
    public static class LayoutAttributes {

        public ContainerNode parent;

        public LayoutAttributes(ContainerNode parent) {
            this.parent = parent;
        }

        public float offset;
        /**
         * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so width and height wrap their content
         * until they are set.
         */
        public float width = -2;
        public float height = -2;
        public float ratio;
        public float weight;
        public float aspect2 = 0;
        public float spacing2 = 0;
        /**
         * General margin, used in toLayoutParams for any side whose own has-flag is false.
         */
        public float margin;
        public float marginLeft;
        public float marginRight;
        public float marginTop;
        public float marginBottom;
        public float maxWidth;
        public float padding;

        /**
         * Each flag is set only by setAttribute, together with its value; toLayoutParams reads
         * only the four margin flags.
         */
        public boolean hasOffset;
        public boolean hasRatio;
        public boolean hasWeight;
        public boolean hasMaxWidth;
        public boolean hasPadding;
        public boolean hasMarginLeft;
        public boolean hasMarginRight;
        public boolean hasMarginTop;
        public boolean hasMarginBottom;


        public ViewGroup.LayoutParams layoutParams;


        /**
         * Empty and unknown names are ignored; a known name overwrites its earlier value, so the
         * last call wins.
         */
        public void setAttribute(Context ctx, String attr, String value) {

            if (TextUtils.isEmpty(attr)) {
                return;
            }

            // 先按属性名的哈希值确定序号，再按序号赋值
            int index = -1;
            // The hash only picks a candidate name and the equals check confirms it, so a
            // different name with the same hash leaves index at -1 and nothing is set.
            switch (attr.hashCode()) {
                case -1501175880:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 151))) {
                        index = 10;
                    }
                    break;
                case -1375815020:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 148))) {
                        index = 2;
                    }
                    break;
                case -1221029593:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 51))) {
                        index = 1;
                    }
                    break;
                case -1081309778:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 35))) {
                        index = 4;
                    }
                    break;
                case -1044792121:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 216))) {
                        index = 7;
                    }
                    break;
                case -806339567:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 147))) {
                        index = 9;
                    }
                    break;
                case -289173127:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 190))) {
                        index = 8;
                    }
                    break;
                case -133587431:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 76))) {
                        index = 3;
                    }
                    break;
                case 90130308:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 225))) {
                        index = 12;
                    }
                    break;
                case 113126854:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 40))) {
                        index = 0;
                    }
                    break;
                case 202355100:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 71))) {
                        index = 13;
                    }
                    break;
                case 713848971:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 52))) {
                        index = 11;
                    }
                    break;
                case 975087886:
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 135))) {
                        index = 6;
                    }
                    break;
                case 1970934485:
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 93))) {
                        index = 5;
                    }
                    break;
                default:
                    break;
            }

            switch (index) {
                case 0:
                    // Two keyword values map to MATCH_PARENT (-1) and WRAP_CONTENT (-2), and
                    // anything else is parsed as a dimension, so a keyword must match exactly,
                    // case included.
                    if (TextUtils.equals(value, StringDecryptor.decryptString(new byte[]{}, 109))) {
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, StringDecryptor.decryptString(new byte[]{}, 85))) {
                        this.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        this.width = DensityUtils.parseDimension(ctx, value);
                    }
                    break;
                case 1:
                    if (TextUtils.equals(value, NativeDecoder.decodeString(new byte[]{}, 147))) {
                        this.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else if (TextUtils.equals(value, StringDecryptor.decryptString(new byte[]{}, 6))) {
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        this.height = DensityUtils.parseDimension(ctx, value);
                    }
                    break;
                case 2:
                    // spacing2, aspect2 and margin are set without a has-flag, so their default of
                    // 0 cannot be told apart from an explicit 0.
                    this.spacing2 = DensityUtils.parseDimension(ctx, value);
                    break;
                case 3:
                    this.aspect2 = DensityUtils.parseDimension(ctx, value);
                    break;
                case 4:
                    this.margin = DensityUtils.parseDimension(ctx, value);
                    break;
                case 5:
                    // Per-side margins set a flag, so toLayoutParams prefers them over the general
                    // margin even when the parsed value is 0.
                    this.marginLeft = DensityUtils.parseDimension(ctx, value);
                    this.hasMarginLeft = true;
                    break;
                case 6:
                    this.marginRight = DensityUtils.parseDimension(ctx, value);
                    this.hasMarginRight = true;
                    break;
                case 7:
                    this.marginTop = DensityUtils.parseDimension(ctx, value);
                    this.hasMarginTop = true;
                    break;
                case 8:
                    this.marginBottom = DensityUtils.parseDimension(ctx, value);
                    this.hasMarginBottom = true;
                    break;
                case 9:
                    // Weight, max width, offset, ratio and padding are stored here with their
                    // flags; toLayoutParams does not read them.
                    this.weight = DensityUtils.parseDimension(ctx, value);
                    this.hasWeight = true;
                    break;
                case 10:
                    this.maxWidth = DensityUtils.parseDimension(ctx, value);
                    this.hasMaxWidth = true;
                    break;
                case 11:
                    this.offset = DensityUtils.parseDimension(ctx, value);
                    this.hasOffset = true;
                    break;
                case 12:
                    this.ratio = DensityUtils.parseDimension(ctx, value);
                    this.hasRatio = true;
                    break;
                case 13:
                    this.padding = DensityUtils.parseDimension(ctx, value);
                    this.hasPadding = true;
                    break;
                default:
                    break;
            }
        }

        public ViewGroup.LayoutParams toLayoutParams() {

            // The int cast truncates float sizes toward zero, so 12.7 becomes 12; -1 and -2 pass
            // through unchanged as MATCH_PARENT and WRAP_CONTENT.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, (int) height);

            // Each side takes its own margin only if its flag is set, and otherwise the general
            // margin: with margin 8 and only marginLeft 4 set, the params get left 4 and right,
            // top and bottom 8.
            params.leftMargin = (int) (this.hasMarginLeft ? marginLeft : margin);
            params.rightMargin = (int) (this.hasMarginRight ? marginRight : margin);
            params.topMargin = (int) (this.hasMarginTop ? marginTop : margin);
            params.bottomMargin = (int) (this.hasMarginBottom ? marginBottom : margin);

            return params;
        }

        @Override
        public String toString() {
            // Debug text listing the sizes, the margins and the layoutParams field; per-side
            // values are printed even when their flags are false.
            return NativeDecoder.decodeString(new byte[]{}, 35) + width +
                    NativeDecoder.decodeString(new byte[]{}, 22) + height +
                    StringDecryptor.decryptString(new byte[]{}, 111) + margin +
                    StringDecryptor.decryptString(new byte[]{}, 89) + marginLeft +
                    NativeDecoder.decodeString(new byte[]{}, 125) + marginRight +
                    NativeDecoder.decodeString(new byte[]{}, 164) + marginTop +
                    StringDecryptor.decryptString(new byte[]{}, 108) + marginBottom +
                    NativeDecoder.decodeString(new byte[]{}, 140) + layoutParams +
                    '}';
        }
    }
}
