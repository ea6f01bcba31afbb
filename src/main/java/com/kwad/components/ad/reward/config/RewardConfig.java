/*
 * Declares the reward-ad settings as static typed config items (int, boolean, float and string),
 * each built from a key string computed at class load and an initial value given as the second
 * argument. The key strings come from two decoding helpers, NativeDecoder and StringDecryptor.
 * ConfigManager2 is named as the invoker of init() through initConfigList. init() has an empty
 * body, so calling it only forces this class to load, which runs the static initializers and
 * creates every item.
 */
package com.kwad.components.ad.reward.config;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public final class RewardConfig {
  /**
   * Int items here start at 0 unless stated otherwise, and callers read the configured value
   * through the item.
   */
  public static IntConfigItem couponEnabledType = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 169), 0);
  /**
   * Initial value 15; the name says seconds, but nothing in this class applies a unit.
   */
  public static IntConfigItem couponDialogDelaySeconds = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 210), 15);
  public static IntConfigItem rewardCountdownType = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 245), 0);
  public static BooleanConfigItem rewardAutoCloseEnabled = new BooleanConfigItem(StringDecryptor.decryptString(new byte[]{}, 114), false);
  public static StringConfigItem coloseButtonText = new StringConfigItem(StringDecryptor.decryptString(new byte[]{}, 109), "");
  public static StringConfigItem rewardTipText = new StringConfigItem(StringDecryptor.decryptString(new byte[]{}, 62), "");
  public static IntConfigItem rewardStyleType = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 101), 0);
  public static IntConfigItem rewardTipType = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 202), 0);
  public static IntConfigItem rewardFeedbackType = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 124), 0);
  /**
   * Initial value 3000; as with the other items, this class only stores the number.
   */
  public static IntConfigItem rewardDelayMillis = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 174), 3000);
  /**
   * Unlike the other int items, this one starts at 1, not 0.
   */
  public static IntConfigItem rewardCloseStyleType = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 180), 1);
  /**
   * Float item starting at 0f.
   */
  public static FloatConfigItem rewardScaleRatio = new FloatConfigItem(StringDecryptor.decryptString(new byte[]{}, 132), 0f);
  public static BooleanConfigItem couponCloseOnBackEnabled = new BooleanConfigItem(NativeDecoder.decodeString(new byte[]{}, 169), false);
  public static IntConfigItem rewardLayoutType = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 196), 0);
  public static BooleanConfigItem rewardCloseOnBackEnabled = new BooleanConfigItem(StringDecryptor.decryptString(new byte[]{}, 103), false);
  public static IntConfigItem rewardAnimationType = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 81), 0);
  public static BooleanConfigItem rewardLandingPageEnabled = new BooleanConfigItem(StringDecryptor.decryptString(new byte[]{}, 174), false);
  public static BooleanConfigItem rewardPreloadEnabled = new BooleanConfigItem(NativeDecoder.decodeString(new byte[]{}, 103), false);

  /**
   * The empty body is deliberate: the call exists only to trigger class initialization, so all
   * fields above are created before it returns.
   */
  @InvokeBy(invokerClass = ConfigManager2.class, methodId = "initConfigList")
  public static void init() {
  }

}
