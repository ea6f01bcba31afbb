/*
 * Six public boolean switches, all true by default, that callers read and set directly. toString
 * joins their values in declared order, with a decoded text before each value and '}' at the end,
 * so the output follows the field order above.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class FeatureFlags {
  public boolean enableCache = true;
  
  public boolean enableLog = true;
  
  public boolean enableReport = true;
  
  public boolean enablePreload = true;
  
  public boolean enableClick = true;
  
  public boolean enableSkip = true;
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[0], 201));
    sb.append(this.enableCache);
    sb.append(NativeDecoder.decodeString(new byte[0], 7));
    sb.append(this.enableLog);
    sb.append(NativeDecoder.decodeString(new byte[0], 24));
    sb.append(this.enableReport);
    sb.append(StringDecryptor.decryptString(new byte[0], 35));
    sb.append(this.enablePreload);
    sb.append(StringDecryptor.decryptString(new byte[0], 8));
    sb.append(this.enableClick);
    sb.append(StringDecryptor.decryptString(new byte[0], 8));
    sb.append(this.enableSkip);
    sb.append('}');
    return sb.toString();
  }
}
