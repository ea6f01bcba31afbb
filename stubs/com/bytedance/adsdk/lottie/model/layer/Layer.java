// Stand-in for the ad SDK's internal lottie layer model (not in the sources; the renderer is not rebuilt).
package com.bytedance.adsdk.lottie.model.layer;

public class Layer {
    private static long nextId;
    private final long id;
    private final LayerType layerType;

    public Layer(LayerType layerType) {
        synchronized (Layer.class) {
            this.id = nextId++;
        }
        this.layerType = layerType;
    }

    public long getId() {
        return id;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public enum LayerType {
        PRECOMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }
}
