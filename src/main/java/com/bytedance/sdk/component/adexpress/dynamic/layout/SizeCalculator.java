/*
 * Computes the on-screen width and height of a tree of DynamicNode elements laid out in rows,
 * combining native text measurement for leaf nodes with container rules driven by each node's
 * horizontal and vertical mode strings. resolveSize is the entry point: it checks the per-tag
 * element cache, then measureFlexible handles containers by measuring each row through
 * measureGroupCached, and measureWithStyle handles leaves through measureBounded and the native
 * measurer. measureGroup splits a row's width among its nodes with adContainer.distribute, and
 * adjustGroupSizes does the same for row heights. Three maps cache element, row and native
 * results, and invalidateElement and invalidateGroup walk a subtree to drop stale entries before
 * remeasuring at a new size.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdModel;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Size Calculator - Responsible for calculating sizes of elements and groups
 */
public class SizeCalculator {


    /**
     * Environment values set once in the constructor and forwarded unchanged to every native
     * measurement call made by callNativeMeasure.
     */
    private double density;
    private int screenWidth;
    private double screenHeight;
    private String renderType;
    private ExpressListener renderContext;

    private double randomValue;


    /**
     * Mutable width/height pair returned by the measuring methods and stored by reference in the
     * caches, so changing a returned instance's fields also changes the cached value.
     */
    public static class MeasuredSize {
        public float width;
        public float height;

        public MeasuredSize() {
        }

        public MeasuredSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Builds a brace-closed text form by concatenating two constant labels with the width
            // and height.
            return app.common.text.StringDecryptor.decryptString(new byte[]{}, 30) + width + app.common.text.StringDecryptor.decryptString(new byte[]{}, 43) + height + '}';
        }
    }

    /**
     * Item布局边界
     */
    public static class ItemBounds implements Cloneable {
        /**
         * 大小
         */
        public float size;

        /**
         * min大小
         */
        public float minSize;
        /**
         * item是否为灵活布局
         */
        public boolean flexible;

        /**
         * Field-by-field copy via Object.clone; because the class implements Cloneable the catch
         * branch is not reached under Java rules, and null would be returned only if it were.
         */
        @Override
        public Object clone() {
            ItemBounds clone = null;
            try {
                clone = (ItemBounds) super.clone();
            } catch (CloneNotSupportedException e) {
                Logger2.printStackTrace(e);
            }
            return clone;
        }
    }

    /**
     * Parameters for one native measurement, filled by measureWithParams and serialized by toJson.
     */
    public static class RenderConfig {
        public float weight;
        public int layoutType;
        public int direction;
        public double ratio;
        public float padding;

        /**
         * Writes the five fields under fixed keys, widening weight and padding to double; a
         * JSONException, which org.json throws for NaN or infinite doubles, is logged and the
         * partly filled object is returned instead of null.
         */
        public static JSONObject toJson(SizeCalculator.RenderConfig config) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(app.common.text.StringDecryptor.decryptString(new byte[]{}, 33), config.weight);
                obj.put(NativeDecoder.decodeString(new byte[]{}, 154), config.layoutType);
                obj.put(NativeDecoder.decodeString(new byte[]{}, 41), config.ratio);
                obj.put(app.common.text.StringDecryptor.decryptString(new byte[]{}, 239), config.padding);
                obj.put(app.common.text.StringDecryptor.decryptString(new byte[]{}, 34), config.direction);
            } catch (JSONException e) {
                Logger2.printStackTrace(e);
            }
            return obj;
        }
    }

    /**
     * 大小配置
     */
    public Map<String, MeasuredSize> elementSizes = new HashMap<>();
    /**
     * Row sizes keyed by groupKey, so two rows whose nodes carry the same tags in the same order
     * share one entry, just as elementSizes shares entries between nodes with equal tags.
     */
    public Map<String, MeasuredSize> groupSizes = new HashMap<>();

    /**
     * Native results keyed by tag plus both available dimensions; invalidateElement and
     * invalidateGroup never touch it, only clearCaches empties it.
     */
    public Map<String, MeasuredSize> measureCache = new HashMap<>();

    /**
     * Only stores the rendering environment for later native calls; nothing is measured here.
     */
    public SizeCalculator(double density, int screenWidth, double screenHeight,
                          String renderType, ExpressListener renderContext) {
        this.randomValue = Math.random();

        this.density = density;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.renderType = renderType;
        this.renderContext = renderContext;
    }

    private MeasuredSize measureWithCache(DynamicNode element, float availableWidth, float availableHeight) {
        // The key joins tag, available width and available height with separators, so measuring
        // the same node at another size makes a new native call while a repeat at the same size
        // reuses the stored result.
        String cacheKey = element.getTag() + app.common.text.StringDecryptor.decryptString(new byte[]{}, 249) + availableWidth + app.common.text.StringDecryptor.decryptString(new byte[]{}, 29) + availableHeight;

        if (measureCache.containsKey(cacheKey)) {
            return measureCache.get(cacheKey);
        }

        MeasuredSize result = measureWithParams(element, availableWidth, availableHeight);
        measureCache.put(cacheKey, result);
        return result;
    }

    /**
     * Copies the node's style config into a RenderConfig and passes it, with the style value as
     * template, to callNativeMeasure; the available width is what goes into the padding slot.
     */
    private MeasuredSize measureWithParams(DynamicNode element, float availableWidth, float parentPadding) {
        DynamicAdModel config = element.getStyle().getConfig();
        float weight = config.getScale();
        int layoutType = config.getSpanCount();
        double ratio = config.getDecay();
        int direction = config.getSlot();
        // These three settings travel as separate arguments rather than inside the JSON config.
        boolean requireMeasurement = config.getHidden();
        boolean forceRecalculation = config.getFlag();
        int stabilizationLevel = config.getSampleCount();

        RenderConfig renConfig = new RenderConfig();
        renConfig.weight = weight;
        renConfig.layoutType = layoutType;
        renConfig.direction = direction;
        renConfig.ratio = ratio;
        renConfig.padding = availableWidth;
        return callNativeMeasure(element.getStyle().getValue(), renConfig, requireMeasurement, forceRecalculation,
                stabilizationLevel, element);
    }

    /**
     * 带缓存的元素尺寸测量
     */
    public MeasuredSize resolveSize(DynamicNode element,
                                    float availableWidth,
                                    float availableHeight) {
        // A null node yields null, not a 0x0 size, so callers reading width or height must have a
        // node.
        if (element == null) {
            return null;
        }
        // Any cached non-zero size is returned whatever space is passed in, which is why callers
        // invalidate before remeasuring at a new width or height; a cached 0x0 counts as missing
        // and is recomputed on every call.
        MeasuredSize size = getCachedElementSize(element);

        if (size == null || (size.width == 0 && size.height == 0)) {
            size = measureFlexible(element, availableWidth, availableHeight);
            putElementSize(element, size);
        }

        return size;
    }

    /**
     * 灵活布局测量
     */
    public MeasuredSize measureFlexible(DynamicNode element, float availableWidth, float availableHeight) {
        MeasuredSize measured = new MeasuredSize();
        // Non-positive space in either direction returns 0x0 at once, without touching caches or
        // children.
        if (availableHeight <= 0 || availableWidth <= 0) {
            measured.width = 0;
            measured.height = 0;
            return measured;
        }
        if (element.isChildrenEmpty()) {
            // 叶子节点，按样式测量
            return measureWithStyle(element, availableWidth, availableHeight);
        }

        // 1. 获取基础尺寸和配置
        float left = element.getLeft();
        // left is the node's own width and bottom its own height, which one vertical mode uses as
        // a width-to-height ratio; the outer width and height are margins removed before laying
        // out rows and added back at the end.
        float bottom = element.getBottom();
        float vMargin = element.getOuterWidth();
        float hMargin = element.getOuterHeight();

        DynamicAdModel config = element.getStyle().getConfig();
        String horizontal = config.getFallbackText();
        String vertical = config.getTitle();

        // 2. 处理父元素类型约束
        float widthLimit = availableWidth;
        // Unless the horizontal mode is one of two constants, the width is capped by the node's
        // own width.
        if (!TextUtils.equals(horizontal, app.common.text.StringDecryptor.decryptString(new byte[]{}, 63)) && !TextUtils.equals(horizontal, NativeDecoder.decodeString(new byte[]{}, 29))) {
            widthLimit = Math.min(left, availableWidth);
        }

        // 3. 计算可用尺寸
        float usableWidth = widthLimit - vMargin;
        float usableHeight;
        if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 122))) {
            // Example: inner width 300, ratio 1.5, margin 10 gives round(200)+10 = 210; with
            // available height 150 the width becomes round((150-10)*1.5) = 210 and the height 150,
            // which the margin subtraction below turns into 140.
            usableHeight = Math.round(usableWidth / bottom) + hMargin;
            if (usableHeight > availableHeight) {
                usableWidth = Math.round((availableHeight - hMargin) * bottom);
                usableHeight = availableHeight;
            }
        } else if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 172)) || TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 218))) {
            // In these two modes rows start from the whole available height.
            usableHeight = availableHeight;
        } else {
            // Every other mode starts from the node's own height, capped by the available height.
            usableHeight = Math.min(bottom, availableHeight);
        }
        // The margin is removed from the height handed to rows and restored just before the result
        // is built.
        usableHeight -= hMargin;

        List<List<DynamicNode>> rows = element.getRows();
        float fillingRowCount = 0;
        float outerWidth = 0;
        float calculatedHeight = 0;

        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            List<DynamicNode> row = rows.get(rowIndex);

            // Rows go through the group cache, so a row already measured is not recomputed here
            // even if this width differs.
            MeasuredSize rowRect = measureGroupCached(row, usableWidth, usableHeight);

            // Width-filling rows are only counted; the widest-width value comes from the other
            // rows alone.
            if (rowFillsWidth(row)) {
                fillingRowCount += 1;
            } else {
                outerWidth = Math.max(outerWidth, rowRect.width);
            }

            // For one node type each row replaces the height with the larger of the node's own
            // height and that row's height; for all other types row heights are summed as a
            // vertical stack.
            if (element.getStyle().getType().equals(app.common.text.StringDecryptor.decryptString(new byte[]{}, 60))) {
                calculatedHeight = Math.max(element.getBottom(), rowRect.height);
            } else {
                calculatedHeight = calculatedHeight + rowRect.height;
            }
        }

        // In this mode the node shrinks to content: it takes the available width when every row
        // fills it, which also holds for zero rows since 0 equals 0, and otherwise the widest
        // non-filling row.
        if (TextUtils.equals(horizontal, app.common.text.StringDecryptor.decryptString(new byte[]{}, 237))) {
            if (fillingRowCount == rows.size()) {
                // 所有行都撑满宽度，使用父元素宽度
                outerWidth = availableWidth;
            } else {
                // 其他情况，按最宽行的宽度重新测量
                for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                    List<DynamicNode> row = rows.get(rowIndex);
                    // 清除缓存后按新宽度重新测量
                    invalidateGroup(row);
                    // The returned size is discarded; the call stores fresh row and node sizes
                    // measured at the narrower width.
                    measureGroupCached(row, outerWidth, usableHeight);
                }
            }
        } else {
            // Other horizontal modes keep the full inner width.
            outerWidth = usableWidth;
        }

        // In this mode an overflowing content height makes rows share the inner height, while
        // shorter content shrinks the node to the content height.
        if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 82))) {
            // 超出父元素尺寸
            if (calculatedHeight > availableHeight) {
                //  按照父元素的可用高度重新分配各行高度
                adjustGroupSizes(rows, outerWidth, usableHeight);
            } else {
                // The content height excludes the margin, so adding the margin next yields the
                // outer height.
                usableHeight = calculatedHeight;
            }
        } else if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 229)) || TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 51))) {
            // These two modes keep their starting height and only redistribute rows when the
            // content is taller.
            if (usableHeight < calculatedHeight) {
                // 内容高度超过可用高度，重新分配各行高度
                adjustGroupSizes(rows, outerWidth, usableHeight);
            }
        }
        usableHeight = usableHeight + hMargin;

        // Both dimensions are clamped to the available space; example: width 300 with margin 20
        // and available 310 gives 310.
        measured.width = Math.min(outerWidth + vMargin, availableWidth);
        measured.height = Math.min(usableHeight, availableHeight);
        return measured;
    }

    /**
     * 绑定尺寸测量
     */
    public MeasuredSize measureBounded(DynamicNode element,
                                       float availableWidth,
                                       float availableHeight) {
        MeasuredSize measured = new MeasuredSize();
        // Without a style config there is nothing to send to the native measurer, so 0x0 is
        // returned.
        if (element.getStyle().getConfig() == null) {
            return measured;
        }

        // 测量内容尺寸
        MeasuredSize contentSize = measureWithCache(element, availableWidth, availableHeight);

        // 应用边界约束
        float width = contentSize.width;
        float height = contentSize.height;

        // The native result is clamped so content never exceeds the space offered.
        measured.width = Math.min(width, availableWidth);
        measured.height = Math.min(height, availableHeight);
        return measured;
    }

    /**
     * 按样式测量
     */
    public MeasuredSize measureWithStyle(DynamicNode element, float availableWidth, float availableHeight) {
        // 1. 基础配置
        if (TextUtils.isEmpty(element.getStyle().getValue()) && element.getStyle().getConfig().getStyle() == null) {
            // No text value and no style object means there is nothing to measure.
            return new MeasuredSize(0, 0);
        }
        // One node type is always reported as 0x0.
        boolean isExcludedType = TextUtils.equals(element.getStyle().getType(), NativeDecoder.decodeString(new byte[]{}, 69));

        if (isExcludedType) {
            return new MeasuredSize(0, 0);
        }


        // 2. 获取基础尺寸和配置
        float left = element.getLeft();
        float bottom = element.getBottom();
        DynamicAdModel config = element.getStyle().getConfig();
        String horizontal = config.getFallbackText();
        String vertical = config.getTitle();

        // originLeft is removed from the width and hMargin added to the height in the ratio step
        // below, so the ratio applies to the inner box only.
        float originLeft = element.getHorizontalMargin();
        float hMargin = element.getPaddingHorizontal();
        float vMargin = element.getOuterWidth();
        float paddingVerticalHeight = element.getOuterHeight();

        // Width defaults to the full available width and height to the node's own height; the
        // horizontal mode below may change both.
        float newLeft = availableWidth;
        float outerHeight = bottom;

        // 3. 根据父元素类型调整尺寸
        if (TextUtils.equals(horizontal, NativeDecoder.decodeString(new byte[]{}, 162))) {
            newLeft = Math.min(left, availableWidth);
            if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 92))) {
                MeasuredSize measured = measureBounded(element,
                        newLeft - vMargin, availableHeight - paddingVerticalHeight);
                outerHeight = measured.height + paddingVerticalHeight;
            }
        } else if (TextUtils.equals(horizontal, NativeDecoder.decodeString(new byte[]{}, 149))) {
            MeasuredSize measured = measureBounded(element,
                    availableWidth - vMargin, availableHeight - paddingVerticalHeight);
            newLeft = measured.width + vMargin;
            if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 6))) {
                outerHeight = measured.height + paddingVerticalHeight;
            }
        } else if (TextUtils.equals(horizontal, NativeDecoder.decodeString(new byte[]{}, 175))) {
            if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 48))) {
                MeasuredSize measured = measureBounded(element,
                        availableWidth - vMargin, availableHeight - paddingVerticalHeight);
                outerHeight = measured.height + paddingVerticalHeight;
            }
        } else {
            // Any other horizontal mode uses the node's own fixed width.
            newLeft = left;
        }

        // 4. 处理垂直方向约束
        float resultHeight = availableHeight;
        // One vertical mode keeps the available height, the ratio mode derives it, one mode clamps
        // the content height, and all remaining modes use the own or measured height.
        if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 3))) {
            // 根据宽高比计算高度
            float calculatedHeight = Math.round((newLeft - originLeft) / outerHeight) + hMargin;
            // Example: width 200, originLeft 20, ratio 2, hMargin 8 gives round(180/2)+8 = 98;
            // with available height 60 the width becomes round((60-8)*2)+20 = 124 and the height
            // stays 60.
            if (calculatedHeight > availableHeight) {
                // 超过可用高度，按可用高度反算宽度
                newLeft = Math.round((availableHeight - hMargin) * outerHeight) + originLeft;
            } else {
                resultHeight = calculatedHeight;
            }
        } else if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 55))) {
            // 不超过可用高度
            resultHeight = Math.min(outerHeight + hMargin, availableHeight);
        } else if (!TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 23))) {
            // 使用自身高度
            resultHeight = outerHeight;
        }

        MeasuredSize dynamicRect = new MeasuredSize();
        dynamicRect.width = newLeft;
        dynamicRect.height = resultHeight;
        return dynamicRect;
    }

    /**
     * 测量元素组
     */
    private MeasuredSize measureGroup(List<DynamicNode> row, float availableWidth, float availableHeight) {
        String key = groupKey(row);
        MeasuredSize result = new MeasuredSize();

        // Nodes with UI type 1 or 2 are sized on their own and kept out of both the width
        // distribution and the row height; all others share the row.
        List<DynamicNode> hasFlexibleWith = new ArrayList<>();
        List<DynamicNode> nonFlexibleRow = new ArrayList<>();

        for (DynamicNode element : row) {
            DynamicAdModel config = element.getStyle().getConfig();

            // 收集有灵活布局的元素并计算尺寸
            if (config.getUiType() == 1 || config.getUiType() == 2) {
                hasFlexibleWith.add(element);
            }

            // 收集不灵活布局的元素并计算
            if (!(config.getUiType() == 1 || config.getUiType() == 2)) {
                nonFlexibleRow.add(element);
            }
        }

        for (DynamicNode element : hasFlexibleWith) {
            resolveSize(element, availableWidth, availableHeight);
        }

        // 如果没有非灵活元素，直接返回
        if (nonFlexibleRow.size() <= 0) {
            // A row of only such nodes reports 0x0, which measureGroupCached treats as absent, so
            // it is measured again whenever it is requested.
            return result;
        }

        // First pass: each node is measured with the full row width to learn its natural width.
        List<Float> originalWidths = new ArrayList<>();
        for (DynamicNode element : nonFlexibleRow) {
            MeasuredSize measured = resolveSize(element, availableWidth, availableHeight);
            originalWidths.add(measured.width);
        }

        List<ItemBounds> items = new ArrayList<>();
        for (int i = 0; i < nonFlexibleRow.size(); i++) {
            DynamicNode element = nonFlexibleRow.get(i);
            String horizontalConstraint = element.getStyle().getConfig().getFallbackText();
            float left = element.getLeft();
            // A stretching node requests its own width with its natural width as minimum and is
            // not flexible; every other node requests its natural width and is flexible.
            boolean fillsWidth = TextUtils.equals(horizontalConstraint, app.common.text.StringDecryptor.decryptString(new byte[]{}, 131));

            // For this mode a container stretches only when one of its child rows fills the width.
            if (TextUtils.equals(horizontalConstraint, app.common.text.StringDecryptor.decryptString(new byte[]{}, 208))) {
                fillsWidth = false;
                List<List<DynamicNode>> rows = element.getRows();
                if (rows != null && rows.size() > 0) {
                    for (List<DynamicNode> nestedRow : rows) {
                        if (rowFillsWidth(nestedRow)) {
                            fillsWidth = true;
                            break;
                        }
                    }
                }
            }

            ItemBounds constraint = new ItemBounds();
            constraint.size = fillsWidth ? left : originalWidths.get(i);
            constraint.flexible = !fillsWidth;
            constraint.minSize = fillsWidth ? originalWidths.get(i) : 0;
            items.add(constraint);
        }

        // Overflowing flexible sizes are trimmed before the width is distributed.
        reduceOverflow(items, availableWidth, nonFlexibleRow);

        // distribute receives the row width and the bounds and its result is read by index, one
        // entry per node in nonFlexibleRow order; the entries' sizes add up to the row width.
        List<ItemBounds> measuredItem = adContainer.distribute(availableWidth, items);
        float updatedWidths = 0;
        for (int i = 0; i < nonFlexibleRow.size(); i++) {
            updatedWidths += measuredItem.get(i).size;
            // 处理父元素宽度变化
            if (originalWidths.get(i) != measuredItem.get(i).size) {
                invalidateElement(nonFlexibleRow.get(i));
            }
        }

        // 检查是否所有元素都撑满高度
        int index = 0;
        // allFillHeight ends true only when every node passes fillsHeight: it is set on reaching
        // the last node, and any failing node clears it and stops the scan.
        boolean allFillHeight = false;
        for (DynamicNode e : nonFlexibleRow) {
            index++;
            if (fillsHeight(e)) {
                if (index == nonFlexibleRow.size()) {
                    allFillHeight = true;
                }
            } else {
                allFillHeight = false;
                break;
            }
        }

        // If all nodes fill the height the row takes the available height; otherwise it takes the
        // tallest non-filling node.
        float rowHeight = 0;
        if (allFillHeight) {
            // 所有元素都撑满高度，使用可用高度作为行高
            rowHeight = availableHeight;
        }

        List<MeasuredSize> elementSizes = new ArrayList<>();
        for (int i = 0; i < nonFlexibleRow.size(); i++) {
            DynamicNode element = nonFlexibleRow.get(i);
            // 按分配后的宽度测量，找到最大高度
            MeasuredSize tempSize = resolveSize(element, measuredItem.get(i).size, availableHeight);
            // 计算最大高度，撑满高度的元素不参与计算
            if (!fillsHeight(element)) {
                rowHeight = Math.max(rowHeight, tempSize.height);
            }
            elementSizes.add(tempSize);
        }

        // Snapshot of each node's height at its assigned width, compared with the final row height
        // below.
        List<Float> originalHeight = new ArrayList<>();
        for (MeasuredSize size : elementSizes) {
            originalHeight.add(size.height);
        }

        // 部分元素撑满高度时，将其高度拉伸到行高
        if (!allFillHeight) {
            for (int i = 0; i < nonFlexibleRow.size(); i++) {
                DynamicNode element = nonFlexibleRow.get(i);
                if (fillsHeight(element)) {
                    // 拉伸高度到行高，同时清除元素及子元素的缓存
                    if (originalHeight.get(i) != rowHeight) {
                        invalidateElement(element);
                        resolveSize(element, measuredItem.get(i).size, rowHeight);
                    }
                }
            }
        }

        // Width is the sum of distributed sizes, excluding UI type 1 and 2 nodes.
        result.width = updatedWidths;
        result.height = rowHeight;
        return result;
    }

    /**
     * 检查行是否撑满宽度
     */
    private boolean rowFillsWidth(List<DynamicNode> nestedRow) {
        // Any node whose horizontal mode equals one constant makes the row fill the width at once.
        boolean firstFillsWidth = false;
        for (DynamicNode element : nestedRow) {
            if (TextUtils.equals(element.getStyle().getConfig().getFallbackText(), NativeDecoder.decodeString(new byte[]{}, 51))) {
                return true;
            }
        }

        // Otherwise, for containers in another mode, each child row is tested recursively; a
        // failing child row clears the flag and ends that node's scan, the flag is set only when
        // the running count equals the size of the child row just tested, and a later node can
        // overwrite an earlier result.
        for (DynamicNode element : nestedRow) {
            DynamicAdModel config = element.getStyle().getConfig();
            String horizontal = config.getFallbackText();
            if (TextUtils.equals(horizontal, app.common.text.StringDecryptor.decryptString(new byte[]{}, 63))) {
                List<List<DynamicNode>> childRow = element.getRows();
                if (childRow != null) {
                    int index = 0;
                    for (List<DynamicNode> row : childRow) {
                        index++;
                        if (rowFillsWidth(row)) {
                            if (index == row.size()) {
                                firstFillsWidth = true;
                            }
                        } else {
                            firstFillsWidth = false;
                            break;
                        }
                    }
                }
            }
        }
        return firstFillsWidth;
    }

    /**
     * Nodes sharing a tag share one elementSizes entry.
     */
    private String elementKey(DynamicNode element) {
        return element.getTag();
    }

    /**
     * Same zero rule as resolveSize; a cached non-zero row size is returned regardless of maxWidth
     * and maxHeight.
     */
    private MeasuredSize measureGroupCached(List<DynamicNode> group, float maxWidth, float maxHeight) {
        MeasuredSize cached = getCachedGroupSize(group);

        if (cached == null || (cached.width == 0 && cached.height == 0)) {
            cached = measureGroup(group, maxWidth, maxHeight);
            putGroupSize(group, cached);
        }

        return cached;
    }

    /**
     * fillsHeight and isFillGroup call each other, so a container's answer depends on its whole
     * subtree.
     */
    private boolean fillsHeight(DynamicNode element) {
        if (element == null) {
            return false;
        }
        String vertical = element.getStyle().getConfig().getTitle();
        if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 188))) {
            return true;
        }
        return isFillGroup(element);
    }

    /**
     * Serializes the config to a JSON string and passes it, the node type, the flags and the
     * stored environment to ExpressTextMeasurer, returning its size as is.
     */
    private MeasuredSize callNativeMeasure(String template, SizeCalculator.RenderConfig renConfig,
                                           boolean requireMeasurement, boolean forceRecalculation,
                                           int stabilizationLevel, DynamicNode element) {
        JSONObject renConfigObj = SizeCalculator.RenderConfig.toJson(renConfig);

        MeasuredSize measured = ExpressTextMeasurer.measureDynamicSize(template, element.getStyle().getType(),
                renConfigObj.toString(),
                requireMeasurement, forceRecalculation,
                stabilizationLevel, element,
                density, screenWidth, screenHeight, renderType, renderContext);
        return measured;
    }

    /**
     * Shares a container's inner height among its rows; null or empty rows do nothing.
     */
    private void adjustGroupSizes(List<List<DynamicNode>> rows, float width, float height) {
        if (rows != null && rows.size() > 0) {
            // If no row fills the height under the plain check, each row is re-checked with
            // singleRow set, which adds further conditions.
            boolean anyRowFills = false;
            for (List<DynamicNode> row : rows) {
                if (rowFillsHeight(row, false)) {
                    anyRowFills = true;
                }
            }

            List<ItemBounds> items = new ArrayList<>();
            for (List<DynamicNode> row : rows) {
                ItemBounds item = new ItemBounds();
                boolean fills = rowFillsHeight(row, !anyRowFills);
                MeasuredSize size = measureGroupCached(row, width, height);
                // Filling rows enter with a placeholder size of 1 and are not flexible; other rows
                // enter with their measured height and are flexible.
                item.size = fills ? 1.f : size.height;
                item.flexible = !fills;
                items.add(item);
            }

            List<ItemBounds> measuredItem = adContainer.distribute(height, items);

            for (int i = 0; i < rows.size(); i++) {
                ItemBounds bound = items.get(i);
                ItemBounds measuredBound = measuredItem.get(i);
                // Rows whose distributed height differs from the entered size are invalidated and
                // remeasured with that height as limit.
                if (bound.size != measuredBound.size) {
                    List<DynamicNode> row = rows.get(i);
                    invalidateGroup(row);
                    measureGroupCached(row, width, measuredBound.size);
                }
            }
        }
    }

    /**
     * Drops the node's elementSizes entry and, through invalidateGroup, the entries of every row
     * and node beneath it.
     */
    private void invalidateElement(DynamicNode element) {
        // 清除当前元素缓存
        String key = elementKey(element);
        elementSizes.remove(key);

        // 递归更新子元素
        List<List<DynamicNode>> rows = element.getRows();
        if (rows != null && rows.size() > 0) {
            for (List<DynamicNode> row : rows) {
                invalidateGroup(row);
            }
        }
    }

    /**
     * 生成布局组的缓存键
     */
    private String groupKey(List<DynamicNode> row) {
        // Joins tags with one separator between neighbours and none after the last.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < row.size(); i++) {
            String key = row.get(i).getTag();
            if (i < row.size() - 1) {
                builder.append(key).append(app.common.text.StringDecryptor.decryptString(new byte[]{}, 152));
            } else {
                builder.append(key);
            }
        }
        return builder.toString();
    }

    /**
     * 检查行内是否有撑满高度的元素
     */
    private boolean rowFillsHeight(List<DynamicNode> nestedRow, boolean singleRow) {
        // Any node whose vertical mode equals one constant makes the row fill the height at once.
        for (DynamicNode element : nestedRow) {
            DynamicAdModel config = element.getStyle().getConfig();
            String vertical = config.getTitle();
            if (TextUtils.equals(vertical, app.common.text.StringDecryptor.decryptString(new byte[]{}, 207))) {
                return true;
            }

            if (singleRow) {
                // With singleRow set a node also counts when both modes match constants and its
                // type maps to 7 in TemplateInfo.typeMap, or when its vertical mode matches
                // another constant.
                if (TextUtils.equals(config.getFallbackText(), app.common.text.StringDecryptor.decryptString(new byte[]{}, 25))
                        && TextUtils.equals(config.getTitle(), app.common.text.StringDecryptor.decryptString(new byte[]{}, 119))
                        && TemplateInfo.typeMap.get(element.getStyle().getType()) == 7) {
                    return true;
                } else if (TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 161))) {
                    return true;
                }
            }
        }

        // Containers are checked last, through isFillGroup.
        for (DynamicNode element : nestedRow) {
            if (isFillGroup(element)) {
                return true;
            }
        }

        return false;
    }

    private boolean isFillGroup(DynamicNode element) {
        // A leaf never counts as a filling group, and a container must also have a matching
        // vertical mode.
        if (element.isChildrenEmpty()) {
            return false;
        }

        String vertical = element.getStyle().getConfig().getTitle();
        if (!TextUtils.equals(vertical, NativeDecoder.decodeString(new byte[]{}, 228))) {
            return false;
        }
        List<List<DynamicNode>> childRow = element.getRows();
        if (childRow != null && childRow.size() > 0) {
            // 单行：所有子元素都撑满高度
            if (childRow.size() == 1) {
                boolean allFill = true;
                List<DynamicNode> row = childRow.get(0);
                for (DynamicNode child : row) {
                    if (!fillsHeight(child)) {
                        allFill = false;
                        break;
                    }
                }
                return allFill;
            } else {
                // 多行：任一行撑满高度即为true
                boolean anyFills = false;
                for (List<DynamicNode> row : childRow) {
                    if (rowFillsHeight(row, true)) {
                        anyFills = true;
                        break;
                    }
                }
                return anyFills;
            }
        }
        return false;
    }

    /**
     * 如果灵活子项大小之和超过限制，则均摊减小可压缩子项的大小。
     */
    private void reduceOverflow(List<ItemBounds> items, float limit, List<DynamicNode> group) {
        // Example: flexible sizes 120, 110 and 100 with limit 320 overflow by 10, so each
        // text-empty flexible item loses 10/3, rounded up to 3.334.
        float outSize = 0;
        for (ItemBounds item : items) {
            if (item.flexible) {
                outSize += item.size;
            }
        }

        if (outSize > limit) {
            int minSizedItemCount = 0;
            for (int i = 0; i < group.size(); i++) {
                ItemBounds item = items.get(i);
                // Only flexible nodes with empty text are shrunk; if there are none the overflow
                // is left for distribute.
                if (item.flexible && group.get(i).isTextEmpty()) {
                    ++minSizedItemCount;
                }
            }

            if (minSizedItemCount > 0) {
                float delta = (outSize - limit) / minSizedItemCount;
                // Rounding up to three decimals makes the shrunk total land at or just under the
                // limit.
                delta = (float) (Math.ceil(delta * 1000) / 1000d);
                for (int i = 0; i < group.size(); i++) {
                    ItemBounds item = items.get(i);
                    if (item.flexible && group.get(i).isTextEmpty()) {
                        item.size -= delta;
                    }
                }
            }
        }
    }

    /**
     * Removes this row's groupSizes entry, then invalidates each node, which recurses into nested
     * rows.
     */
    private void invalidateGroup(List<DynamicNode> elements) {
        if (elements != null && elements.size() > 0) {
            // 清除当前组缓存
            String key = groupKey(elements);
            groupSizes.remove(key);

            // 递归更新子元素
            for (DynamicNode element : elements) {
                invalidateElement(element);
            }
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearCaches() {
        // Entries never expire otherwise, so only this resets all three caches between layouts.
        measureCache.clear();
        elementSizes.clear();
        groupSizes.clear();
    }

    /**
     * 获取元素尺寸缓存
     */
    public SizeCalculator.MeasuredSize getCachedElementSize(DynamicNode element) {
        // Returns null when the tag has never been stored or was invalidated.
        String key = elementKey(element);
        return elementSizes.get(key);
    }

    /**
     * 获取组尺寸缓存
     */
    public SizeCalculator.MeasuredSize getCachedGroupSize(List<DynamicNode> elements) {
        // Returns null when this tag sequence has never been stored or was invalidated.
        String key = groupKey(elements);
        return groupSizes.get(key);
    }

    /**
     * 存储元素尺寸
     */
    private void putElementSize(DynamicNode element, SizeCalculator.MeasuredSize size) {
        // Overwrites any entry for the same tag, including one from a different node.
        String key = elementKey(element);
        elementSizes.put(key, size);
    }

    /**
     * 存储组尺寸
     */
    private void putGroupSize(List<DynamicNode> elements, SizeCalculator.MeasuredSize size) {
        // Overwrites any entry for a row with the same tag sequence.
        String key = groupKey(elements);
        groupSizes.put(key, size);
    }
}
