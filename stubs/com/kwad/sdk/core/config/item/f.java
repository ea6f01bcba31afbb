// Stand-in for the ad SDK's obfuscated config item `f` (not in the sources): the double item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class f extends DoubleConfigItem {
    public f(String key, Double defaultValue) {
        super(key, defaultValue);
    }
}
