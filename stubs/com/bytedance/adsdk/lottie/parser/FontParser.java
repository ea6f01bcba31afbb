// Stand-in for the ad SDK's internal FontParser (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;
import com.bytedance.adsdk.lottie.model.Font;

public class FontParser {
    public static Font parse(JsonReader jsonReader) { return null; }
}
