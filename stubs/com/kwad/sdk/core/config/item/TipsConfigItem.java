// Stand-in for an ad SDK config item not in the sources (`TipsConfigItem`): what it holds and reads is hidden and nothing reads it here; only its constructor.
package com.kwad.sdk.core.config.item;

public class TipsConfigItem {
    public TipsConfigItem() {
    }
}
