// Stand-in for the ad SDK's internal Layer (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.model.layer;

public class Layer {
    public static Object LayerType;
    public long getId() { return 0; }
    public Object getLayerType() { return null; }
}
