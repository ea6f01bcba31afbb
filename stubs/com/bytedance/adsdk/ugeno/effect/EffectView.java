// Stand-in for the ad SDK's internal EffectView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.effect;

public interface EffectView {
    float getRipple();
    float getStretch();
    float getShine();
    float getRubIn();
}
