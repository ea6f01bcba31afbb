package com.kwad.components.ad.feed.settings;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;

public final class FeedConfigs {
    public static BooleanConfigItem enableFeedItem = new BooleanConfigItem(
            NativeDecoder.decode(new byte[]{}, 215), false);
    public static IntConfigItem indexFeedItem = new IntConfigItem(
            NativeDecoder.decode(new byte[]{}, 96), 0);

    // Empty on purpose: calling it loads the class, which creates the config items above.
    @InvokeBy(invokerClass = com.kwad.sdk.core.config.ConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }
}
