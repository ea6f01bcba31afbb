// Stand-in for the ad SDK's internal LottieComposition (not in the sources): only the members its callers use.
package com.bytedance.adsdk.lottie;

import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import com.bytedance.adsdk.lottie.LottieComposition.FontInfo;
import com.bytedance.adsdk.lottie.LottieComposition.ImageAssetInfo;
import com.bytedance.adsdk.lottie.LottieComposition.LayerInfo;
import com.bytedance.adsdk.lottie.LottieComposition.StyleInfo;
import com.bytedance.adsdk.lottie.model.Font;
import com.bytedance.adsdk.lottie.model.Marker;
import com.bytedance.adsdk.lottie.model.Mask;
import com.bytedance.adsdk.lottie.model.layer.Layer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LottieComposition {
    public void addWarning(String string) {}
    public float getStartFrame() { return 0; }
    public float getDurationFrames() { return 0; }
    public void init(Rect rect, float f, float f2, float f3, ArrayList<Layer> arrayList, LongSparseArray<Layer> longSparseArray, HashMap<String,List<Layer>> hashMap, HashMap<String,PrecompAsset> hashMap2, SparseArray<Mask> sparseArray, HashMap<String,Font> hashMap3, ArrayList<Marker> arrayList2, LayerInfo layerInfo, String string, ImageAssetInfo imageAssetInfo, StyleInfo styleInfo, FontInfo fontInfo) {}

    public static class FontInfo {
        public Object family;
        public Object name;
        public Object path;
        public Object style;
    }

    public static class ImageAssetInfo {
        public Object directory;
        public Object height;
        public Object images;
        public Object layers;
        public Object metadata;
        public Object version;
        public Object width;
    }

    public static class LayerInfo {
        public Object color;
        public Object index;
        public Object name;
        public Object properties;
        public Object range;
        public Object tag;
        public Object type;
    }

    public static class StyleInfo {
        public Object attributes;
        public Object name;
        public Object offset;
    }
}
