// Stand-in for the ad SDK's internal lottie layer parser (not in the sources; the renderer is not rebuilt): it
// passes over one layer object and gives a layer of unknown type.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import java.io.IOException;

public final class LayerParser {
    private LayerParser() {
    }

    public static Layer parse(JsonReader reader, LottieComposition composition) throws IOException {
        reader.skipValue();
        return new Layer(Layer.LayerType.UNKNOWN);
    }
}
