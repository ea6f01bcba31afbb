/*
 * Estimates the width and height of dynamic ad layout nodes before layout. It either measures real
 * text with a throwaway TextView or computes sizes from style numbers read out of a JSON string.
 * measureDynamicSize is the entry point: it picks a branch from the node type string and the
 * render mode reported by AdContext.isDynamicRender, and often builds display text from resources
 * or format strings. Most branches pass that text to measureTextSize, which runs through
 * measureTextWithWrap, measureTextInDp and measureTextPx, and each helper parses the style JSON
 * again on its own. Most parse failures are caught and turn into zero or fallback sizes instead of
 * propagating. The static cachedText, when non-empty, replaces the node's own text in one branch.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdModel;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;
import com.bytedance.sdk.component.adexpress.util.ValueChecker;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态文本尺寸测量器
 */
public class ExpressTextMeasurer {

    /**
     * 使用固定尺寸、不参与文本测量的类型集合
     */
    private static final Set<String> excludedTypes =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{}
            )));

    /** 缓存的文本 */
    private static String cachedText;

    /**
     * Fills a size from an expression string. If the expression contains a fixed marker, the
     * passed size is zeroed and returned. Otherwise the text is textValue, or, when that is empty,
     * the second segment of the expression found by parseValue. Non-empty text is measured and a
     * new MeasuredSize object is returned; empty text zeroes the passed size.
     */
    private static SizeCalculator.MeasuredSize fillSizeFromText(
            SizeCalculator.MeasuredSize size,
            String expression,
            String styleJson,
            String textValue) {
        if (expression.contains(
                NativeDecoder.decodeString(new byte[] {}, 175))) {
            size.width = 0;
            size.height = 0;
        } else {
            // textValue takes priority, so a non-empty cached text passed in from
            // measureDynamicSize overrides whatever the expression holds.
            String value = TextUtils.isEmpty(textValue)
                    ? parseValue(expression) : textValue;
            if (!TextUtils.isEmpty(value)) {
                return measureTextSize(value, styleJson);
            }
            size.width = 0;
            size.height = 0;
        }
        return size;
    }

    /**
     * 测量文本在DP下的宽高
     * <p>
     * 流程：根据字体大小、是否单行测量px宽高，再分别转换为dp返回。
     *
     * @param text      文本内容
     * @param fontSizeDp 字体大小
     * @param singleLine 是否单行
     * @return int[]{widthDp, heightDp}
     */
    public static int[] measureTextInDp(String text, float fontSizeDp, boolean singleLine) {
        // Each pixel dimension is converted on its own, so the 2 px padding added by measureTextPx
        // is included before conversion.
        int[] pxSize = measureTextPx(text, fontSizeDp, singleLine);
        return new int[]{
                ScreenUtil.pxToDp(AdContext.getContext(), pxSize[0]),
                ScreenUtil.pxToDp(AdContext.getContext(), pxSize[1])
        };
    }

    /**
     * 根据指定字号测量文本像素宽高
     * <p>
     * 流程：临时创建 TextView → 配置字号/文本/单行 → 测量 → 返回像素宽高（各加 2）。
     * 出现异常时，降级返回 {0, 0}。
     *
     * @param text       文本内容
     * @param fontSize   文本字体大小
     * @param singleLine 是否单行显示（true 单行；false 使用系统换行策略）
     * @return int[]{widthPx, heightPx}
     */
    public static int[] measureTextPx(String text, float fontSize, boolean singleLine) {
        try {
            // A new TextView is created on every call, which needs a Context from AdContext. Any
            // exception during creation or measuring drops to the {0, 0} fallback.
            TextView textView = new TextView(AdContext.getContext());
            // TextView.setTextSize(float) interprets the value in sp, so the size passed in is
            // treated as sp at this point.
            textView.setTextSize(fontSize);
            textView.setText(text);
            // Turning off font padding keeps the measured height close to the line height, without
            // the extra space above and below the glyphs.
            textView.setIncludeFontPadding(false);
            if (singleLine) {
                textView.setSingleLine();
            }
            // -2 is the value of WRAP_CONTENT, and it is passed here as both measure specs.
            textView.measure(-2, -2);
            // Two pixels are added to each side of the measured size. For example, a measured
            // 100x40 becomes {102, 42}.
            return new int[]{
                    textView.getMeasuredWidth() + 2,
                    textView.getMeasuredHeight() + 2
            };
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * 检查是否存在缓存的文本
     *
     * @return 是否缓存了文本
     */
    public static boolean hasCachedText() {
        // True only when cachedText is non-null and non-empty.
        return !TextUtils.isEmpty(cachedText);
    }

    /**
     * 按分隔符拆分字符串，提取第二段作为 value 值
     *
     * @param input 输入的字符串
     * @return 提取的 value 值；若解析失败则返回空字符串
     */
    public static String parseValue(String input) {
        // Null and empty input return "" before split is reached.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // String.split treats the separator as a regular expression and removes trailing empty
        // segments. "a<sep>b<sep>c" yields "b", while "a<sep>" yields a single part and therefore
        // returns "".
        String[] parts = input.split(NativeDecoder.decodeString(
                new byte[] {}, 161));
        if (parts != null && parts.length >= 2) {
            return parts[1];
        }
        return "";
    }

    /**
     * 测量文本尺寸（不强制单行）
     *
     * @param text   文本
     * @param jsonObj 附带样式的 JSON
     * @return MeasuredSize 文本宽高（dp）
     */
    public static SizeCalculator.MeasuredSize measureTextSize(
            String text, String jsonObj) {
        // Passes false, so no single-line mode is forced and the TextView wraps the text on its
        // own terms.
        return measureTextWithWrap(text, jsonObj, false);
    }

    /**
     * 使用指定换行策略测量文本尺寸
     *
     * @param text        文本
     * @param jsonObj     附带样式的 JSON
     * @param forceSingle 是否强制单行
     * @return MeasuredSize 文本宽高（dp）
     */
    public static SizeCalculator.MeasuredSize measureTextWithWrap(
            String text, String jsonObj, boolean forceSingle) {
        SizeCalculator.MeasuredSize size = new SizeCalculator.MeasuredSize();
        try {
            // parseJsonNumber yields 0 on any failure, and a font size of 0 is still measured. If
            // the JSON itself is invalid, the next line throws before any measuring, and size
            // keeps the values from its no-arg constructor.
            double fontSizeDp = parseJsonNumber(jsonObj);
            JSONObject jsonObject = new JSONObject(jsonObj);
            int[] textSizeDp =
                    measureTextInDp(text, (float) fontSizeDp, forceSingle);
            size.width = textSizeDp[0];
            size.height = textSizeDp[1];
            // This option defaults to 1.0 when the key is absent. Only an exact 0.0 zeroes the
            // height, and the width is always kept.
            double optionValue = jsonObject.optDouble(
                    NativeDecoder.decodeString(new byte[] {}, 202), 1.0);
            if (optionValue == 0.0) {
                size.height = 0;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return size;
    }

    /**
     * 尝试解析 JSON 中的数字字段（一般为 fontSize），解析异常返回 0
     */
    public static double parseJsonNumber(String jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            // A missing key makes optString return an empty string, which parseDouble rejects.
            // That case, like invalid JSON, ends in 0.0 through the Throwable catch.
            return Double.parseDouble(jsonObject.optString(
                    NativeDecoder.decodeString(new byte[] {}, 143)));
        } catch (Throwable e) {
            return 0.0;
        }
    }

    /**
     * 按动态组件类型测量尺寸
     */
    public static SizeCalculator.MeasuredSize measureDynamicSize(
            String content,
            String type,
            String jsonObj,
            boolean isMultiLine,
            boolean isSingleLine,
            int maxLines,
            DynamicNode dynamicNode,
            double nodeWidthDp,
            int nativeAdType,
            double rating,
            String preciseRating,
            ExpressListener model) {
        // text may be replaced by composed strings further down. content must be non-null, because
        // startsWith is called on it at the fixed-size check.
        String text = content;
        // value and offset are read once at the start. They drive the width-threshold branch and
        // the type checks that depend on value further down.
        String value = model.getValueType();
        int offset = model.getOffset();
        // Under dynamic render, when nativeAdType is anything other than 4, these four types are
        // sized 0x0 at once, before any text is examined.
        if (AdContext.isDynamicRender()
                && nativeAdType != 4
                && (TextUtils.equals(type,
                StringDecryptor.decryptString(new byte[] {}, 168))
                || TextUtils.equals(type,
                StringDecryptor.decryptString(new byte[] {}, 199))
                || TextUtils.equals(type,
                StringDecryptor.decryptString(new byte[]{}, 186))
                || TextUtils.equals(type,
                NativeDecoder.decodeString(new byte[] {}, 101)))) {
            return new SizeCalculator.MeasuredSize(0, 0);
        }
        SizeCalculator.MeasuredSize size = new SizeCalculator.MeasuredSize();
        // A text prefix match or a type in excludedTypes selects a fixed-size result instead of
        // any text measurement.
        if (text.startsWith(StringDecryptor.decryptString(new byte[] {}, 130)) || excludedTypes.contains(type)) {
            try {
                if (NativeDecoder.decodeString(
                        new byte[] {}, 58).equals(type)
                        || (AdContext.isDynamicRender() && StringDecryptor.decryptString(new byte[]{}, 168).
                        equals(type))) {
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    // This branch makes a square from one JSON number. org.json's optDouble
                    // without a fallback returns NaN when the key is missing, so the result can be
                    // NaN by NaN instead of throwing.
                    size.width = size.height = (float) jsonObject.optDouble(
                            NativeDecoder.decodeString(new byte[] {}, 94));
                    return size;
                }
            } catch (Exception e) {
                // no-op: size fallback below
            }
            // Reached when neither type matches or the JSON fails to parse, and gives a 10x10
            // square.
            size.height = size.width = 10;
            return size;
        } else if (StringDecryptor.decryptString(new byte[] {}, 5).equals(type)) {
            // Outside dynamic render, the size comes from fillSizeFromText when the text contains
            // a marker or when a cached text exists. A cached text is preferred over parsing the
            // expression.
            if (!AdContext.isDynamicRender()
                    && ((!TextUtils.isEmpty(text)
                    && text.contains(StringDecryptor.decryptString(new byte[]{}, 172)))
                    || hasCachedText())) {
                if (hasCachedText()) {
                    return fillSizeFromText(size, text, jsonObj, cachedText);
                }
                return fillSizeFromText(size, text, jsonObj, "");
            } else {
                // Fallback size: width is 10 when the text equals a fixed constant and 20
                // otherwise, and height is 10.
                size.width = NativeDecoder.decodeString(
                        new byte[] {}, 26).equals(text) ? 10 : 20;
                size.height = 10;
                if (AdContext.isDynamicRender()) {
                    // Type and text are joined before the marker check, so a marker can match
                    // across the join. A match measures a resource string; no match replaces the
                    // height with the JSON font-size number.
                    String key = type + text;
                    float dim = (float) parseJsonNumber(jsonObj);
                    if (key.contains(StringDecryptor.decryptString(new byte[] {}, 13))) {
                        return measureTextSize(ResourceUtils.getResourceString(AdContext.getContext(),
                                NativeDecoder.decodeString(new byte[] {}, 185)), jsonObj);
                    } else {
                        size.height = dim;
                        return size;
                    }
                } else {
                    return size;
                }
            }
        } else if (StringDecryptor.decryptString(new byte[]{}, 220).equals(type)) {
            // This branch and the next one only prefix a resource string to the text and do not
            // return. Because the check below is a separate if, not an else-if, the prefixed text
            // then goes on through the following type chain and may reach the generic estimate.
            text = ResourceUtils.getResourceString(AdContext.getContext(),
                    NativeDecoder.decodeString(new byte[] {}, 203)) + text;
        }
        if (StringDecryptor.decryptString(new byte[] {}, 32)
                .equals(type)) {
            text = ResourceUtils.getResourceString(AdContext.getContext(),
                    NativeDecoder.decodeString(new byte[] {}, 245)) + text;
        }
        if (NativeDecoder.decodeString(
                new byte[] {}, 80).equals(type)) {
            // Non-numeric text leaves star at 0. A negative value under dynamic render gives 0x0;
            // otherwise the number is formatted through a resource string and wrapped in two fixed
            // strings before measuring.
            int star = 0;
            try {
                star = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // no-op
            }
            if (AdContext.isDynamicRender() && star < 0) {
                return new SizeCalculator.MeasuredSize(0, 0);
            }
            text = String.format(ResourceUtils.getResourceString(
                    AdContext.getContext(),
                    StringDecryptor.decryptString(new byte[]{}, 181)), star);
            return measureTextSize(NativeDecoder.decodeString(new byte[]{}, 176) + text
                    + StringDecryptor.decryptString(new byte[]{}, 203), jsonObj);
        } else if (NativeDecoder.
                decodeString(new byte[] {}, 35)
                .equals(type)) {
            int people = 0;
            try {
                people = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // no-op
            }
            if (AdContext.isDynamicRender()
                    && people < 0) {
                return new SizeCalculator.MeasuredSize(0, 0);
            }
            // The DecimalFormat output is itself used as the format string for String.format. When
            // it holds no format specifiers, String.format returns it unchanged and the extra
            // argument is ignored.
            DecimalFormat df = new DecimalFormat(
                    NativeDecoder.decodeString(new byte[] {}, 26));
            String format = df.format(people);
            text = String.format(format, people);
            return measureTextSize(NativeDecoder.
                    decodeString(new byte[] {}, 214) + text
                    + NativeDecoder.decodeString(
                    new byte[] {}, 246), jsonObj);
        } else if (NativeDecoder.decodeString(new byte[] {}, 214).equals(type)) {
            // Dynamic render gives a square sized by the JSON font-size number; otherwise a
            // resource string is measured.
            if (AdContext.isDynamicRender()) {
                SizeCalculator.MeasuredSize size1 = new SizeCalculator.MeasuredSize();
                size1.width = size1.height = (float) parseJsonNumber(jsonObj);
                return size1;
            } else {
                return measureTextSize(ResourceUtils.getResourceString(AdContext.getContext(),
                        StringDecryptor.decryptString(new byte[] {}, 90)), jsonObj);
            }
        } else if (NativeDecoder.decodeString(
                new byte[] {}, 187).equals(type)
                || TextUtils.equals(StringDecryptor.decryptString(new byte[] {}, 45), type)) {
            // vidWidth rounds nodeWidthDp half-up before the offset is subtracted. For example,
            // with nodeWidthDp 15.2 and offset 6, 15 - 6 = 9 is below 10, so the narrow text is
            // chosen.
            if (model.isEnabled() && ValueChecker.isAllowedValue(value)) {
                int vidWidth = (int) (nodeWidthDp + 0.5);
                if (vidWidth - offset < 10) {
                    if (AdContext.isDynamicRender()) {
                        return measureTextSize(StringDecryptor.decryptString(new byte[]{}, 74), jsonObj);
                    } else {
                        text = String.format(ResourceUtils.getResourceString(
                                AdContext.getContext(),
                                NativeDecoder.decodeString(new byte[] {}, 235)),
                                StringDecryptor.decryptString(new byte[] {}, 156));
                        return measureTextSize(text, jsonObj);
                    }
                } else {
                    if (AdContext.isDynamicRender()) {
                        return measureTextSize(NativeDecoder.decodeString(new byte[]{}, 232), jsonObj);
                    } else {
                        text = String.format(ResourceUtils.getResourceString(AdContext.getContext(),
                                StringDecryptor.decryptString(new byte[] {}, 25)),
                                StringDecryptor.decryptString(new byte[] {}, 135));
                        return measureTextSize(text, jsonObj);
                    }
                }
            } else {
                // When the model is disabled or the value is not allowed, the raw nodeWidthDp is
                // compared, with no rounding and no offset.
                if (nodeWidthDp < 10) {
                    return measureTextSize(NativeDecoder.decodeString(new byte[]{}, 159), jsonObj);
                } else {
                    return measureTextSize(NativeDecoder.decodeString(new byte[]{}, 49), jsonObj);
                }
            }
        } else if (TextUtils.equals(StringDecryptor.decryptString(new byte[] {}, 103), type)) {
            return measureTextSize(NativeDecoder.decodeString(new byte[]{}, 212)
                    + ResourceUtils.getResourceString(AdContext.getContext(),
                    StringDecryptor.decryptString(new byte[]{}, 254)), jsonObj);
        } else if (TextUtils.equals(NativeDecoder.decodeString(
                new byte[] {}, 165), type)) {
            text = String.format(ResourceUtils.getResourceString(AdContext.getContext(),
                    StringDecryptor.decryptString(new byte[] {}, 21)),
                    NativeDecoder.decodeString(new byte[] {}, 135));
            return measureTextSize(StringDecryptor.decryptString(new byte[] {}, 156)
                    + String.valueOf(text), jsonObj);
        } else if (NativeDecoder.decodeString(
                new byte[] {}, 139).equals(type)) {
            text = ResourceUtils.getResourceString(AdContext.getContext(),
                    NativeDecoder.decodeString(new byte[] {}, 247));
            text = NativeDecoder.decodeString(new byte[] {}, 147) + text;
            // Under dynamic render the measured height is scaled by a JSON number divided by 1.2,
            // then copied into the width. For example, height 24 with 1.5 gives 24 * 1.5 / 1.2 =
            // 30, which yields a 30x30 square.
            SizeCalculator.MeasuredSize size1 = measureTextSize(text, jsonObj);
            if (AdContext.isDynamicRender()) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    double width = jsonObject.optDouble(
                            NativeDecoder.decodeString(new byte[] {}, 140));
                    // A missing key gives NaN from optDouble, which carries into both dimensions.
                    // Only a JSON parse failure reaches the catch and leaves the measured height
                    // as it was.
                    size1.height = (float) (size1.height * width / 1.2);
                } catch (Throwable e) {
                    // no-op: maintain default height
                }
                size1.width = size1.height;
            }
            return size1;
        } else if (StringDecryptor.decryptString(new byte[] {}, 112).
                equals(type)) {
            String text1 = ResourceUtils.getResourceString(AdContext.getContext(),
                    StringDecryptor.decryptString(new byte[] {}, 123));
            return measureTextSize(text1, jsonObj);
        } else if (StringDecryptor.decryptString(new byte[] {}, 12).equals(type)) {
            String text1 = NativeDecoder.decodeString(new byte[] {}, 177);
            return measureTextSize(text1, jsonObj);
        } else if (NativeDecoder.decodeString(new byte[] {}, 75).equals(type)) {
            // Under dynamic render, a rating below 0 or above 5.0 hides the node with a 0x0 size.
            if (AdContext.isDynamicRender()
                    && (rating < 0 || rating > 5.0)) {
                return new SizeCalculator.MeasuredSize(0, 0);
            }
            String text1 = NativeDecoder.decodeString(new byte[] {}, 229);
            return measureTextSize(text1, jsonObj);
        } else if (TextUtils.equals(StringDecryptor.decryptString(new byte[] {}, 211), type)) {
            return measureTextSize(StringDecryptor.decryptString(new byte[]{}, 3), jsonObj);
        } else if (StringDecryptor.decryptString(new byte[] {}, 71).equals(type)) {
            String text1 = NativeDecoder.decodeString(new byte[] {}, 137);
            return measureTextSize(text1, jsonObj);
        } else if (NativeDecoder.decodeString(new byte[] {}, 139).equals(type)) {
            if (AdContext.isDynamicRender() && TextUtils.isEmpty(text)) {
                DynamicAdModel adModel = dynamicNode.getStyle().getConfig();
                if (adModel != null) {
                    text = adModel.getPageInfo() != null
                            ? dynamicNode.getStyle().getConfig().getPageInfo().optString(
                            ScreenUtil.getLanguageCode(AdContext.getContext()))
                            : "";
                }
            }
        } else if (StringDecryptor.decryptString(new byte[] {}, 116).equals(type)
                || StringDecryptor.decryptString(new byte[] {}, 174).equals(type)
                || NativeDecoder.decodeString(new byte[] {}, 219).equals(type)
                || StringDecryptor.decryptString(new byte[] {}, 29).equals(type)
                || NativeDecoder.decodeString(new byte[] {}, 127).equals(type)
                || StringDecryptor.decryptString(new byte[] {}, 170).equals(type)
                || StringDecryptor.decryptString(new byte[] {}, 168).equals(type)
                || NativeDecoder.decodeString(new byte[] {}, 97).equals(type)
                || NativeDecoder.decodeString(new byte[] {}, 199).equals(type)
                || (NativeDecoder.decodeString(
                new byte[] {}, 176).equals(type)
                && !(AdContext.isDynamicRender() && StringDecryptor.decryptString(new byte[]{}, 96).
                equals(value)))
                || TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 156), type)
                || TextUtils.equals(NativeDecoder.decodeString(new byte[] {}, 220), type)) {
            return measureTextSize(text, jsonObj);
        }

        // Generic estimate for every type not handled above. It computes the size from the JSON
        // text size, letter spacing, line spacing and maximum width instead of measuring a view.
        float w;
        float h;
        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            int len = text.length();
            float textSize = (float) jsonObject.optDouble(
                    NativeDecoder.decodeString(new byte[] {}, 165));
            float spacing = (float) jsonObject.optDouble(
                    NativeDecoder.decodeString(new byte[] {}, 17));
            float lineSpacing = (float) jsonObject.optDouble(
                    NativeDecoder.decodeString(new byte[] {}, 100));
            float maxWidth = (float) jsonObject.optDouble(StringDecryptor.decryptString(new byte[] {}, 240));
            // For example, 5 characters at textSize 12 with spacing 1 give 5 * 13 - 1 = 64. Empty
            // text gives -spacing, and a missing key makes the result NaN.
            float fullLineWidth = len * (textSize + spacing) - spacing;
            Logger2.logDebug(
                    NativeDecoder.decodeString(new byte[] {}, 43),
                    StringDecryptor.decryptString(new byte[] {}, 179) + spacing
                            + NativeDecoder.decodeString(new byte[] {}, 147) + lineSpacing
                            + StringDecryptor.decryptString(new byte[] {}, 185) + maxWidth
                            + StringDecryptor.decryptString(new byte[] {}, 22) + fullLineWidth);
            // These types are squares of the text size.
            if (NativeDecoder.decodeString(
                    new byte[] {}, 197).equals(type)) {
                size.width = textSize;
                size.height = textSize;
                return size;
            } else if (StringDecryptor.decryptString(new byte[] {}, 94).equals(type)) {
                // Under dynamic render, the star row needs a rating in [0, 5] and nativeAdType 4.
                // Its height comes from measuring a fixed string, and its width is five text
                // sizes, so textSize 12 gives a width of 60.
                if (AdContext.isDynamicRender()
                        && (rating < 0
                        || rating > 5.0
                        || nativeAdType != 4)) {
                    return new SizeCalculator.MeasuredSize(0, 0);
                }
                SizeCalculator.MeasuredSize starSize =
                        measureTextSize(NativeDecoder.decodeString(new byte[] {}, 158), jsonObj);
                starSize.width = textSize * 5.0f;
                return starSize;
            } else if (StringDecryptor.decryptString(new byte[] {}, 188)
                    .equals(type)) {
                size.width = textSize;
                size.height = textSize;
                return size;
            } else {
                if (isMultiLine) {
                    // The line count is floor(fullLineWidth / maxWidth) + 1, so 64 / 30 gives 3
                    // lines, and even an exact 60 / 30 gives 3. The count is capped at maxLines
                    // only when isSingleLine is true. The height is then lineSpacing * textSize *
                    // lines * 1.2, for example 1.0 * 12 * 3 * 1.2 = 43.2.
                    int lines = (int) (fullLineWidth / maxWidth) + 1;
                    int fixedLines = isSingleLine && lines >= maxLines ? maxLines : lines;
                    w = maxWidth;
                    h = (float) (lineSpacing * textSize * fixedLines * 1.2);
                } else {
                    // Single-line text has one line of height lineSpacing * textSize * 1.2. Its
                    // width is the shorter of the estimated run and maxWidth.
                    h = (float) (lineSpacing * textSize * 1.2);
                    w = fullLineWidth > maxWidth ? maxWidth : fullLineWidth;
                }
                if (NativeDecoder.decodeString(new byte[] {}, 208).equals(type)
                        || (AdContext.isDynamicRender()
                        && StringDecryptor.decryptString(new byte[] {}, 198).equals(value)
                        && StringDecryptor.decryptString(new byte[] {}, 129).equals(type))) {
                    // For these types the arithmetic estimate is discarded. The text is measured
                    // for real with newlines turned into spaces, and in multi-line mode the height
                    // is multiplied by the same line count computed above.
                    SizeCalculator.MeasuredSize tabsSize =
                            measureTextWithWrap(text.replace('\n', ' '), jsonObj, false);
                    if (isMultiLine) {
                        int lines = (int) (fullLineWidth / maxWidth) + 1;
                        int fixedLines = isSingleLine && lines >= maxLines ? maxLines : lines;
                        tabsSize.height *= fixedLines;
                    }
                    return tabsSize;
                }
            }
        } catch (JSONException e) {
            // Only a JSONException is caught here, and it returns size as built by the no-arg
            // constructor. Other runtime exceptions propagate to the caller.
            Logger2.logError(e);
            return size;
        }

        // Only the generic path reaches this point, carrying the w and h estimated above.
        size.width = w;
        size.height = h;
        return size;
    }

    /**
     * 获取缓存的文本
     */
    public static String getCachedText() {
        // Returns the current shared value, which may be null or empty; hasCachedText tells these
        // cases apart.
        return cachedText;
    }
}
