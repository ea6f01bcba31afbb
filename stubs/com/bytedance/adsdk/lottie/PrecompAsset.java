// Stand-in for the ad SDK's internal PrecompAsset (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie;

import com.bytedance.adsdk.lottie.PrecompAsset.CharacterInfo;
import com.bytedance.adsdk.lottie.PrecompAsset.TextProperties;
import java.util.List;
import org.json.JSONArray;

public class PrecompAsset {
    public PrecompAsset() {}
    public PrecompAsset(int i, int i2, String string, String string2, String string3, String string4, List<CharacterInfo> list, String string5, int[][] intss, JSONArray jsonArray, String string6, String string7, TextProperties textProperties) {}
    public String getId() { return null; }

    public static class CharacterInfo {
        public Object character;
        public Object fillColor;
        public Object fontFamily;
        public Object justification;
        public Object size;
        public Object strokeColor;
        public Object style;
        public Object tracking;
        public Object width;
    }

    public static class TextProperties {
        public Object enabled;
        public Object value;

        public static class TextValue {
        }
    }
}
