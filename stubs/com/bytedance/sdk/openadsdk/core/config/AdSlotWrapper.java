// Stand-in for an ad SDK internal not in the sources: an ad slot as handed to the load path (the slot itself).
package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;

public class AdSlotWrapper extends AdData {
    private final AdData slot;

    public AdSlotWrapper(AdData slot) {
        super(slot == null ? null : slot.getValues());
        this.slot = slot;
    }

    public AdData getSlot() { return slot; }
}
