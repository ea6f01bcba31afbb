// Stand-in for the ad SDK's obfuscated config item `g` (not in the sources): the float item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class g extends FloatConfigItem {
    public g(String key, Float defaultValue) {
        super(key, defaultValue);
    }
}
