// Stand-in for the ad SDK's internal MaskParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;
import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.model.Mask;

public class MaskParser {
    public static Mask parse(JsonReader jsonReader, LottieComposition lottieComposition) { return null; }
}
