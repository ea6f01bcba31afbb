/*
 * Defines a fixed set of interstitial settings as public static config items, each built from a
 * key string and a default value, so other code reads them through these fields. Integer items
 * default to 0 except downloadMode (1), maxInterval (999) and rewardCount (3); the single boolean
 * item defaults to false.
 */
package com.kwad.components.ad.interstitial.config;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

import app.common.text.StringDecryptor;

public final class InterstitialConfig {
    public static IntConfigItem maxClickCount = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 192), 0);
    public static IntConfigItem maxShowCount = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 212), 0);
    public static IntConfigItem downloadMode = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 163), 1);
    public static IntConfigItem resetInterval = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 230), 0);
    public static IntConfigItem maxInterval = new IntConfigItem(NativeDecoder.decodeString(new byte[]{}, 94), 999);
    public static IntConfigItem closeDelay = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 60), 0);
    public static BooleanConfigItem enableFlag = new BooleanConfigItem(NativeDecoder.decodeString(new byte[]{}, 104), false);
    public static IntConfigItem skipDelay = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 1), 0);
    public static IntConfigItem rewardCount = new IntConfigItem(StringDecryptor.decryptString(new byte[]{}, 176), 3);

    /**
     * Calling this empty method makes the JVM initialize the class, so every static item above is
     * constructed; the annotation marks it for invocation from ConfigManager2's initConfigList.
     */
    @InvokeBy(invokerClass = ConfigManager2.class, methodId = "initConfigList")
    public static void init() {
    }
}
