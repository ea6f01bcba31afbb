/*
 * Parses one ad's style settings from a JSON object into a mode, label, delay, limit, style, kind,
 * enabled flag, display type and optional template name and version, and can write them back into
 * JSON. The static accessors take an AdInfo3, fetch its config through getConfig, and return a
 * neutral default (0, false, an empty string or null) when the ad or its config is null. Several
 * predicates build on hasLabel, whose non-zero mode test also gates isModeOneStyleTwo,
 * isModeThreeWithLabel and isEnabledWithLabel.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateInfo;

import org.json.JSONObject;

public class AdStyleConfig {
  private boolean enabled;
  
  private int mode;
  
  private int delay;
  
  private String label;
  
  private int limit;
  
  private int style;
  
  private int displayType;
  
  private String templateName;
  
  private String templateVersion;
  
  private int kind;
  
  /**
   * Mode is set to 0 before the null check, so a null object still gives mode 0, and every other
   * field keeps its Java default (false, 0 or null).
   */
  public AdStyleConfig(JSONObject json) {
    this.mode = 0;
    if (json == null)
      return; 
    this.mode = json.optInt(NativeDecoder.decodeString(new byte[0], 82), 0);
    // Out-of-range modes fall back to 0; mode 2 is handled as mode 3.
    if (this.mode < 0 || this.mode > 3)
      this.mode = 0; 
    if (this.mode == 2)
      this.mode = 3; 
    // After the two checks above, mode only holds 0, 1 or 3: for example 5 becomes 0 and 2 becomes
    // 3. When the nested style object is absent, mode is the only field read.
    JSONObject adStyle = json.optJSONObject(NativeDecoder.decodeString(new byte[0], 212));
    if (adStyle == null)
      return; 
    // optString gives an empty string for a missing key, which hasLabel treats as no label.
    this.label = adStyle.optString(StringDecryptor.decryptString(new byte[0], 101));
    // Negative delay and limit values are stored as read; getDelay and getLimit clamp them to 0 on
    // the way out.
    this.delay = adStyle.optInt(StringDecryptor.decryptString(new byte[0], 53), 0);
    this.limit = adStyle.optInt(StringDecryptor.decryptString(new byte[0], 242), 0);
    this.style = adStyle.optInt(NativeDecoder.decodeString(new byte[0], 81));
    this.kind = adStyle.optInt(NativeDecoder.decodeString(new byte[0], 93));
    this.enabled = adStyle.optBoolean(NativeDecoder.decodeString(new byte[0], 115), false);
    JSONObject templateConfig = adStyle.optJSONObject(NativeDecoder.decodeString(new byte[0], 142));
    // Without the nested template object both template fields stay null, and getTemplateInfo then
    // returns null.
    if (templateConfig != null) {
      this.templateName = templateConfig.optString(NativeDecoder.decodeString(new byte[0], 164));
      this.templateVersion = templateConfig.optString(NativeDecoder.decodeString(new byte[0], 233));
    } 
    this.displayType = adStyle.optInt(StringDecryptor.decryptString(new byte[0], 32));
  }
  
  /**
   * A label counts only when the mode is non-zero, so mode 0 with label "x" gives false, and mode
   * 1 with an empty label also gives false.
   */
  public static boolean hasLabel(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (getMode(m) != 0 && !TextUtils.isEmpty(config.label));
  }
  
  public static String getLabel(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return ""; 
    return config.label;
  }
  
  /**
   * Negative stored values come back as 0: a delay of -5 returns 0, and 300 returns 300.
   */
  public static int getDelay(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return 0; 
    if (config.delay < 0)
      return 0; 
    return config.delay;
  }
  
  public static int getLimit(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return 0; 
    if (config.limit < 0)
      return 0; 
    return config.limit;
  }
  
  public static int getMode(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return 0; 
    return config.mode;
  }
  
  /**
   * Unlike isModeOneStyleTwo, no label is needed here; mode 1 with style 1 is enough.
   */
  public static boolean isModeOneStyleOne(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (config.mode == 1 && config.style == 1);
  }
  
  public static boolean isModeOneStyleTwo(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    if (!hasLabel(m))
      return false; 
    return (config.mode == 1 && config.style == 2);
  }
  
  /**
   * Mode 3 is always non-zero, so once it matches, hasLabel reduces to the label check.
   */
  public static boolean isModeThreeWithLabel(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (getMode(m) == 3 && hasLabel(m));
  }
  
  /**
   * A template needs a non-empty name; the version is copied as read and may be empty or null.
   */
  public static TemplateInfo getTemplateInfo(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return null; 
    if (TextUtils.isEmpty(config.templateName))
      return null; 
    TemplateInfo templateInfo = new TemplateInfo();
    templateInfo.setName(config.templateName);
    templateInfo.setVersion(config.templateVersion);
    templateInfo.setName(config.templateName);
    return templateInfo;
  }
  
  public static boolean isDisplayTypeOne(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (config.displayType == 1);
  }
  
  public static int getDisplayType(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return 0; 
    return config.displayType;
  }
  
  public static boolean isDisplayTypeTwo(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (config.displayType == 2);
  }
  
  public static boolean isEnabledWithLabel(AdInfo3 m) {
    return (hasLabel(m) && isEnabled(m));
  }
  
  public static boolean isEnabled(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return config.enabled;
  }
  
  public static boolean isKindThree(AdInfo3 m) {
    AdStyleConfig config = getConfig(m);
    if (config == null)
      return false; 
    return (config.kind == 3);
  }
  
  private static AdStyleConfig getConfig(AdInfo3 m) {
    if (m == null)
      return null; 
    return m.getAdStyleConfig();
  }
  
  /**
   * A failure writing mode is logged, and the nested object is still built; a failure inside the
   * second block skips the remaining puts, and adStyle is then never attached to json.
   */
  public void writeToJson(JSONObject json) {
    try {
      json.put(StringDecryptor.decryptString(new byte[0], 113), this.mode);
    } catch (Exception e) {
      Logger2.logException(e);
    } 
    JSONObject adStyle = new JSONObject();
    try {
      adStyle.put(NativeDecoder.decodeString(new byte[0], 86), this.label);
      adStyle.put(StringDecryptor.decryptString(new byte[0], 114), this.delay);
      adStyle.put(StringDecryptor.decryptString(new byte[0], 153), this.limit);
      adStyle.put(NativeDecoder.decodeString(new byte[0], 83), this.style);
      adStyle.put(NativeDecoder.decodeString(new byte[0], 138), this.kind);
      adStyle.put(NativeDecoder.decodeString(new byte[0], 42), this.displayType);
      adStyle.put(StringDecryptor.decryptString(new byte[0], 149), this.enabled);
      JSONObject templateConfig = new JSONObject();
      templateConfig.put(StringDecryptor.decryptString(new byte[0], 147), this.templateName);
      templateConfig.put(NativeDecoder.decodeString(new byte[0], 95), this.templateVersion);
      adStyle.put(NativeDecoder.decodeString(new byte[0], 230), templateConfig);
      json.put(StringDecryptor.decryptString(new byte[0], 249), adStyle);
    } catch (Exception e) {
      Logger2.logException(e);
    } 
  }
    /**
     * Returns false for any argument, including null.
     */
    public static boolean isExcluded(com.bytedance.sdk.openadsdk.core.config.AdInfo3 a0) {
        return false;
    }
    /**
     * Never returns null; a null object yields an instance with mode 0 and default fields.
     */
    public static AdStyleConfig parse(JSONObject json) {
        return new AdStyleConfig(json);
    }
    /**
     * Same value as getDisplayType, read from this instance instead of through an AdInfo3.
     */
    public int getType() {
        return displayType;
    }
}
