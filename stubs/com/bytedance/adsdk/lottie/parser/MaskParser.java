// Stand-in for the ad SDK's internal lottie mask parser (not in the sources; the renderer is not rebuilt): it
// passes over one mask object.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.Mask;

import java.io.IOException;

public final class MaskParser {
    private MaskParser() {
    }

    public static Mask parse(JsonReader reader, LottieComposition composition) throws IOException {
        reader.skipValue();
        return new Mask();
    }
}
