// Stand-in for the ad SDK's internal LayerParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;
import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.layer.Layer;

public class LayerParser {
    public static Layer parse(JsonReader jsonReader, LottieComposition lottieComposition) { return null; }
}
