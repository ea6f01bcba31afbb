// Stand-in for the ad SDK's obfuscated config item `o` (not in the sources): the long item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class o extends LongConfigItem {
    public o(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    public o(String key) {
        this(key, 0L);
    }
}
