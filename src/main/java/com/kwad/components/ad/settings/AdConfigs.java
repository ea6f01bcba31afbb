/*
 * Declares four string config items, each made from a key and a default value produced by decoding
 * calls. The first item has a null default. The fields are created when the class loads, and the
 * empty init triggers that load.
 */
package com.kwad.components.ad.settings;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.ConfigManager;
import com.kwad.sdk.core.config.item.StringConfigItem;

import app.common.text.StringDecryptor;

public final class AdConfigs {
    /**
     * Unlike the other three items, this one has no decoded default and starts from null.
     */
    public static StringConfigItem primaryConfigItem = new StringConfigItem(
            NativeDecoder.decode(new byte[]{}, 50),
            null);
    public static StringConfigItem secondaryConfigItem = new StringConfigItem(
            NativeDecoder.decode(new byte[]{}, 68), StringDecryptor.decrypt(new byte[]{}, 159));
    public static StringConfigItem tertiaryConfigItem = new StringConfigItem(
            StringDecryptor.decrypt(new byte[]{}, 230), NativeDecoder.decode(new byte[]{}, 47));
    public static StringConfigItem quaternaryConfigItem = new StringConfigItem(
            StringDecryptor.decrypt(new byte[]{}, 106), NativeDecoder.decode(new byte[]{}, 66));

    // Empty on purpose: calling it loads the class, which creates the config items above.
    @InvokeBy(invokerClass = ConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }
}
