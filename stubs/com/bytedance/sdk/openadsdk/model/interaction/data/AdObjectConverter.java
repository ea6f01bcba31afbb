// Stand-in for a Pangle SDK adapter internal not in the sources: turns the ad object an interaction event carries
// into what AdInteractionData wraps (here the object itself).
package com.bytedance.sdk.openadsdk.model.interaction.data;

public class AdObjectConverter {
    public static Object convert(Object ad) {
        return ad;
    }
}
