// Stand-in for a Pangle SDK adapter internal not in the sources: the self-render ad handed to the developer's
// interaction listener, over the SDK's ad object.
package com.bytedance.sdk.openadsdk.model.interaction.data;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class AdInteractionData extends TTNativeAd {
    private final Object ad;

    public AdInteractionData(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }
}
