// Stand-in for the ad SDK's internal lottie composition model (not in the sources; its renderer is not rebuilt):
// holds what CompositionParser reads.
package com.bytedance.adsdk.lottie;

import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.bytedance.adsdk.lottie.model.Font;
import com.bytedance.adsdk.lottie.model.Marker;
import com.bytedance.adsdk.lottie.model.Mask;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LottieComposition {
    private final Set<String> warnings = new HashSet<>();
    private Rect bounds;
    private float frameRate;
    private float startFrame;
    private float endFrame;
    private List<Layer> layers;
    private LongSparseArray<Layer> layerMap;
    private Map<String, List<Layer>> precomps;
    private Map<String, PrecompAsset> precompAssets;
    private SparseArray<Mask> masks;
    private Map<String, Font> fonts;
    private List<Marker> markers;
    private LayerInfo layerInfo;
    private String imageAssetDir;
    private ImageAssetInfo assetInfo;
    private StyleInfo styleInfo;
    private FontInfo fontInfo;

    public void init(Rect bounds, float frameRate, float startFrame, float endFrame, ArrayList<Layer> layers,
                     LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps,
                     Map<String, PrecompAsset> precompAssets, SparseArray<Mask> masks, Map<String, Font> fonts,
                     ArrayList<Marker> markers, LayerInfo layerInfo, String imageAssetDir, ImageAssetInfo assetInfo,
                     StyleInfo styleInfo, FontInfo fontInfo) {
        this.bounds = bounds;
        this.frameRate = frameRate;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.layers = layers;
        this.layerMap = layerMap;
        this.precomps = precomps;
        this.precompAssets = precompAssets;
        this.masks = masks;
        this.fonts = fonts;
        this.markers = markers;
        this.layerInfo = layerInfo;
        this.imageAssetDir = imageAssetDir;
        this.assetInfo = assetInfo;
        this.styleInfo = styleInfo;
        this.fontInfo = fontInfo;
    }

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    public static class LayerInfo {
        public int index;
        public String name;
        public String type;
        public String color;
        public JSONArray properties;
        public String tag;
        public int[] range;
    }

    public static class ImageAssetInfo {
        public Map<String, Object> images;
        public Map<String, Object> metadata;
        public int width;
        public int height;
        public int version;
        public String directory;
        public JSONArray layers;
    }

    public static class StyleInfo {
        public int[][] offset;
        public String name;
        public JSONArray attributes;
    }

    public static class FontInfo {
        public String name;
        public String family;
        public String style;
        public String path;
    }
}
