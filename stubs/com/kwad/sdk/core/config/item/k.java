// Stand-in for the ad SDK's obfuscated config item `k` (not in the sources): the int item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class k extends IntConfigItem {
    public k(String key, int defaultValue) {
        super(key, defaultValue);
    }
}
