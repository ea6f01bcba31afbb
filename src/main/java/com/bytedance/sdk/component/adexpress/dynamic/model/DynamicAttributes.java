/*
 * Wraps one TemplateInfo node and exposes its rendering attributes. The constructor copies the
 * type code, value, label and page-info JSON, then picks a source model (the extra or the config
 * model) based on AdContext mode. Almost every getter forwards to that source model, often under a
 * different name. getRenderType sorts the node into a numeric kind by comparing the template type
 * and source tag against decoded constants, and parseColor turns color strings into ARGB ints.
 * resolveSource can reselect the source later; forwarding getters dereference source directly, so
 * it must be non-null before they run.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.layout.ExpressTextMeasurer;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;

import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DynamicAttributes {
  /**
   * Copied from the template tag at construction and returned unchanged by getUniqueKey; it does
   * not follow later source changes.
   */
  private String uniqueKey;
  private TemplateInfo templateInfo;
  public int viewType;
  public String text;
  public String description;
  public JSONObject extras;
  /**
   * Model read by nearly every getter; set in the constructor and replaceable through
   * resolveSource.
   */
  private DynamicAdModel source;

  public DynamicAttributes(TemplateInfo templateInfo) {
    this.templateInfo = templateInfo;
    viewType = templateInfo.getTypeCode();
    text = templateInfo.getValue();
    description = templateInfo.getLabel();
    // Calls getConfig() without a check, so construction needs a template whose config model
    // exists even when the extra model becomes the source.
    extras = templateInfo.getConfig().getPageInfo();
    uniqueKey = templateInfo.getTag();
    // Source mode 1 selects the extra model and any other mode selects config; the next line
    // forces config whenever extended mode is on, overriding this choice.
    source = (AdContext.getSourceMode() == 1) ? templateInfo.getExtra() : templateInfo.getConfig();
    if (AdContext.isExtendedMode()) source = templateInfo.getConfig();
  }

  /**
   * Returns false in extended mode; otherwise true when text contains the decoded marker or the
   * text measurer reports cached text. getRenderType uses it to demote a video node to kind 0.
   */
  private boolean isImageLike() {
    if (AdContext.isExtendedMode()) return false;
    return (!TextUtils.isEmpty(text) && text.contains(NativeDecoder.decodeString(new byte[]{}, 180)))
            || ExpressTextMeasurer.hasCachedText();
  }

  /**
   * In extended mode a substring match against three constants suffices; if none matches, it still
   * falls through to the exact-equality checks below.
   */
  private boolean isVideoType() {
    if (AdContext.isExtendedMode()) {
      if (templateInfo.getType().contains(StringDecryptor.decryptString(new byte[]{}, 163)) ||
              templateInfo.getType().contains(StringDecryptor.decryptString(new byte[]{}, 227)) ||
              templateInfo.getType().contains(NativeDecoder.decodeString(new byte[]{}, 113)))
        return true;
    }
    return StringDecryptor.decryptString(new byte[]{}, 201)
                    .equals(templateInfo.getType())
            || StringDecryptor.decryptString(new byte[]{}, 9).equals(templateInfo.getType())
            || StringDecryptor.decryptString(new byte[]{}, 237).equals(templateInfo.getType());
  }

  public String getLabel() {
    return source.getReason();
  }

  public boolean isEnabled() {
    return source.getEnabled();
  }

  public double getRatio() {
    return source.getWeight();
  }

  public String getText() {
    // Only view types 2 and 13 expose text; every other type gets an empty string rather than
    // null.
    return viewType == 2 || viewType == 13 ? text : "";
  }

  public boolean isClickable() {
    return source.getHidden();
  }

  public int getDirection() {
    return source.getDuration();
  }

  public int getRadius() {
    return source.getPriority();
  }

  public String getFontFamily() {
    return source.getRegion();
  }

  public float getPadding() {
    return source.getScale();
  }

  public float getScale() {
    return source.getVolume();
  }

  public int getMaxLines() {
    return source.getKind();
  }

  public String getHint() {
    return source.getDetail();
  }

  public double getAlpha() {
    return source.getDelay();
  }

  /**
   * Three decoded format values map to 17, 4 and 3; any other value, including a null format,
   * yields 2.
   */
  public int getAlignment() {
    String align = source.getFormat();
    if (NativeDecoder.decodeString(new byte[]{}, 220).equals(align)) {
      return 17;
    }
    if (NativeDecoder.decodeString(new byte[]{}, 248).equals(align)) {
      return 4;
    }
    if (StringDecryptor.decryptString(new byte[]{}, 233).equals(align)) {
      return 3;
    }
    return 2;
  }

  public long getDuration() {
    return source.getTimestamp();
  }

  public int getBorderWidth() {
    return source.getVariant();
  }

  public String getContentText() {
    // Shares text with getText but for view types 1 and 29 instead.
    return viewType == 1 || viewType == 29 ? text : "";
  }

  public String getVideoUrl() {
    return source.getSubtitle();
  }

  public String getDescriptionText() {
    return viewType == 29 ? description : "";
  }

  public double getOpacity() {
    return source.getRate();
  }

  public boolean isAutoPlay() {
    return source.getPlayed();
  }

  public int getMinHeight() {
    return source.getPrefix();
  }

  public String getTextColor() {
    return source.getCode();
  }

  // Maps the template type and tag to a render kind code.
  public int getRenderType() {
    String tag = source.getTag();
    // Checks run in order and the first match wins; these three template types always give kind 6
    // before tag or view type are considered.
    if (NativeDecoder.decodeString(new byte[]{}, 231).equals(templateInfo.getType())
            || StringDecryptor.decryptString(new byte[]{}, 79).equals(templateInfo.getType())
            || TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 163), templateInfo.getType())) {
      return 6;
    }
    if (StringDecryptor.decryptString(new byte[]{}, 99).equals(templateInfo.getType())
            || NativeDecoder.decodeString(new byte[]{}, 222).equals(templateInfo.getType())) {
      return 0;
    }
    // View type 10 with a matching source label gives kind 5 even when the type would also match
    // the video checks below.
    if (viewType == 10
            && TextUtils.equals(
            source.getLabel(),
            StringDecryptor.decryptString(new byte[]{}, 26))) {
      return 5;
    }
    // This must stay ahead of the plain video check: a video node that is also image-like yields 0
    // instead of 7.
    if (isVideoType() && isImageLike()) {
      return 0;
    }
    if (isVideoType()) {
      return 7;
    }
    if (StringDecryptor.decryptString(new byte[]{}, 236).equals(templateInfo.getType())) {
      return 3;
    }
    // An empty tag, or one equal to the excluded constant, ends classification with kind 0.
    if (!TextUtils.isEmpty(tag) && !tag.equals(StringDecryptor.decryptString(new byte[]{}, 166))) {
      if (tag.equals(StringDecryptor.decryptString(new byte[]{}, 159))
              || (templateInfo.getTypeCode() == 7
                      && TextUtils.equals(
                              tag,
                              StringDecryptor.decryptString(new byte[]{}, 76)))) {
        // In extended mode with autoplay set on a non-null config, kind 4 is upgraded to 11.
        if (AdContext.isExtendedMode() && templateInfo.getConfig() != null && templateInfo.getConfig().getAutoplay()) return 11;
        return 4;
      }
      if (tag.equals(StringDecryptor.decryptString(new byte[]{}, 197))) {
        return 1;
      }
      if (tag.equals(NativeDecoder.decodeString(new byte[]{}, 151))) {
        return 2;
      }
      // Remaining tags fall back to the source label, which selects kind 2 or 0.
      String name = source.getLabel();
      if (NativeDecoder.decodeString(
          new byte[] {},
          253)
              .equals(name)) {
        return 2;
      }
      return 0;
    }
    return 0;
  }

  public String getSubtitle() {
    return source.getTag();
  }

  public int getMaxWidth() {
    return source.getIndex();
  }

  public int getCornerRadius() {
    return source.getSampleCount();
  }

  public int getLineSpacing() {
    return source.getRadius();
  }

  public boolean isVisibleOnScreen() {
    return source.getPinned();
  }

  public double getRotation() {
    return source.getHash();
  }

  public int getFontSize() {
    return source.getSequence();
  }

  public float getLetterSpacing() {
    return source.getPadding();
  }

  public int getMarginTop() {
    return source.getFlags();
  }

  public int getTextSize() {
    // The angle is truncated toward zero, so 12.9 becomes 12.
    return (int) source.getAngle();
  }

  public String getExtraJson() {
    return source.getOrigin();
  }

  public int getInteractionType() {
    return source.getPosition();
  }

  public int getMaxHeight() {
    return source.getGap();
  }

  public String getUniqueKey() {
    return uniqueKey;
  }

  public int getBorderRadius() {
    return source.getOrder();
  }

  public String getIconUrl() {
    return source.getIconUrl();
  }

  public boolean isDismissable() {
    // Reads the same flag as isEnabled, so the two always agree.
    return source.getEnabled();
  }

  public double getNumericValue() {
    // Only view type 11 is numeric. In extended mode the parsed value is returned as is; otherwise
    // it is truncated, so "3.7" yields 3.0. Text that does not parse as a number yields -1.
    if (viewType == 11) {
      try {
        double n = Double.parseDouble(text);
        return AdContext.isExtendedMode() ? n : (int) n;
      } catch (NumberFormatException e) {
        return -1;
      }
    }
    return -1;
  }

  public static float[] parseQuad(String s) {
    // Takes the text between the two delimiters, starting one character after the first one.
    String content = s.substring(s.indexOf(NativeDecoder.decodeString(new byte[]{}, 164))
            + 1, s.indexOf(StringDecryptor.decryptString(new byte[]{}, 192)));
    String[] parts = content.split(StringDecryptor.decryptString(new byte[]{}, 204));
    // Exactly four parts become floats; any other count gives four zeros. A part that is not a
    // number throws, unlike parseColor, which catches that case.
    if (parts != null && parts.length == 4) {
      return new float[] {
              Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])
      };
    }
    return new float[] {0f, 0f, 0f, 0f};
  }

  public int getPaddingLeft() {
    return parseColor(source.getKey());
  }

  public int getPaddingTop() {
    return source.getLimit();
  }

  public String getPlaceholder() {
    return source.getHint();
  }

  public int getPaddingRight() {
    return parseColor(source.getUrl());
  }

  public int getMinWidth() {
    return (int) source.getRatio();
  }

  public boolean isLoop() {
    return source.getPersisted();
  }

  public int getWidth() {
    return (int) source.getAlpha();
  }

  public String getNormalColor() {
    return source.getLabel();
  }

  public int getLayer() {
    return source.getOffset();
  }

  public int getShadowColor() {
    return source.getHeight();
  }

  public List<String> getItemList() {
    return source.getTags();
  }

  public boolean isSwipeable() {
    return source.getDisposed();
  }

  public String getTemplateId() {
    return source.getSummary();
  }

  public int getBorderStyle() {
    return source.getGroup();
  }

  public void setOpacity(float opacity) {
    // Writes into the source's volume field, which getScale reads back, so the new value is
    // visible through getScale afterwards.
    source.setVolume(opacity);
  }

  public int getGravityMode() {
    return source.getLevel();
  }

  public int getLayoutDirection() {
    return parseColor(source.getCaption());
  }

  public int getGravity() {
    int align = getAlignment();
    // Alignment 4 maps to Gravity.CENTER (17) and 3 to Gravity.END (8388613); everything else maps
    // to Gravity.START (8388611), including alignment 17.
    return align == 4 ? 17 : (align == 3 ? 8388613 : 8388611);
  }

  public int getTypeCode() {
    return (int) source.getFactor();
  }

  public String getDisplayText() {
    if (viewType == 0) {
      // Only view type 0 has display text. Non-empty text wins; otherwise extras is looked up by
      // the device language code, and optString returns "" when that key is absent.
      if (!TextUtils.isEmpty(text)) {
        return text;
      }
      return extras.optString(
          ScreenUtil.getLanguageCode(AdContext.getContext()));
    }
    return "";
  }

  public int getLineCount() {
    return source.getType();
  }

  public boolean isOpaque() {
    return source.getShown();
  }

  public boolean isBold() {
    return source.getOpen();
  }

  public String getKey() {
    return source.getSuffix();
  }

  public int getStrokeWidth() {
    return source.getKindId();
  }

  public boolean isAnimated() {
    return source.getMuted();
  }

  public int getTextLength() {
    return source.getRank();
  }

  public String getRawContent() {
    return source.getColor();
  }

  // Parses a hex color or a four-component color string; black when unrecognized.
  public static int parseColor(String colorStr) {
    // Empty or null input gives opaque black 0xFF000000; the decoded constant on the next line
    // gives 0, which is fully transparent.
    if (TextUtils.isEmpty(colorStr)) return 0xFF000000;
    if (colorStr.equals(NativeDecoder.decodeString(new byte[]{}, 110))) return 0;
    // A seven-character "#RRGGBB" or nine-character "#AARRGGBB" string goes straight to
    // Color.parseColor.
    if (colorStr.charAt(0) == '#' && colorStr.length() == 7) {
      return Color.parseColor(colorStr);
    }

    if (colorStr.charAt(0) == '#' && colorStr.length() == 9) {
      return Color.parseColor(colorStr);
    }
    // Any other string must start with the decoded prefix, or the result is black.
    if (!colorStr.startsWith(StringDecryptor.decryptString(new byte[]{}, 223))) {
      return 0xFF000000;
    }
    try {
      String inner = colorStr.substring(colorStr.indexOf(StringDecryptor.decryptString(new byte[]{}, 250))
              + 1, colorStr.indexOf(StringDecryptor.decryptString(new byte[]{}, 232)));
      String[] parts = inner.split(StringDecryptor.decryptString(new byte[]{}, 6));
      if (parts != null && parts.length == 4) {
        float r = Float.parseFloat(parts[0]);
        float g = Float.parseFloat(parts[1]);
        float b = Float.parseFloat(parts[2]);
        float a = Float.parseFloat(parts[3]);
        // Alpha is scaled from 0..1 to 0..255 with rounding: a=0.5 gives 127.5+0.5, so 128. Red,
        // green and blue are only truncated, not masked, so r=255, g=0, b=0, a=1 gives 0xFFFF0000.
        int alpha = (int) (a * 255.0f + 0.5f);
        return alpha << 24
                | ((int) r << 16)
                | ((int) g << 8)
                | (int) b;
      }
    } catch (NumberFormatException e) {
      // A malformed number gives transparent 0, while a wrong part count falls through to black.
      return 0;
    }
    return 0xFF000000;
  }

  public boolean resolveSource(int depth) {
    // A null template returns false and leaves source unchanged.
    if (templateInfo == null) return false;
    // Depth 1 picks the extra model and any other depth picks config. Unlike the constructor,
    // extended mode is ignored here. The result reports whether the chosen model exists.
    source = (depth == 1) ? templateInfo.getExtra() : templateInfo.getConfig();
    return source != null;
  }
}
