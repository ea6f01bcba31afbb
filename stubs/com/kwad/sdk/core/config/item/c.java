// Stand-in for an ad SDK config item not in the sources (`c`): what it holds and reads is hidden and nothing reads it here; only its constructor.
package com.kwad.sdk.core.config.item;

public class c {
    public c() {
    }
}
