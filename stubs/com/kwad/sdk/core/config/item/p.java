// Stand-in for an ad SDK config item not in the sources (`p`): what it holds and reads is hidden and nothing reads it here; only its constructor.
package com.kwad.sdk.core.config.item;

public class p {
    public p(String key, String defaultValue) {
    }
}
