// Stand-in for the ad SDK's obfuscated config item `d` (not in the sources): the boolean item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class d extends BooleanConfigItem {
    public d(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    public d(String key) {
        this(key, false);
    }
}
