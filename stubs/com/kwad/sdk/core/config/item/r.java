// Stand-in for the ad SDK's obfuscated config item `r` (not in the sources): the string item under its obfuscated name, as the config holder `c` makes it.
package com.kwad.sdk.core.config.item;

public class r extends StringConfigItem {
    public r(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
