/*
 * Tests a string against two fixed values, and isAllowedValue also requires AdContext.isEnabled();
 * because TextUtils.equals is used, a null value just fails to match.
 */
package com.bytedance.sdk.component.adexpress.util;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.AdContext;
import com.Oo.o.Oo.NativeDecoder;

public class ValueChecker {

  public static boolean isAllowedValue(String value) {
    return AdContext.isEnabled() && isSpecialValue(value);
  }

  public static boolean isSpecialValue(String value) {
    return TextUtils.equals(value, NativeDecoder.decodeString(new byte[] {}, 123))
            || TextUtils.equals(value, NativeDecoder.decodeString(new byte[] {}, 242));
  }
}
