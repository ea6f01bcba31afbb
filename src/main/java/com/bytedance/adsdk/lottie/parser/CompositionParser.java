/*
 * Builds a LottieComposition by streaming one JSON object through an android.util.JsonReader, with
 * pixel bounds scaled by the device density. parseComposition walks the top-level members and
 * hands each recognized one to a helper that fills a local list, map or info object, skipping
 * anything it does not recognize. All helpers share the single reader, so each must consume
 * exactly one value, or the caller must open and close the surrounding array or object for it, to
 * keep the top-level loop aligned. Layer, precomp, font, mask and marker parsing let IOException
 * escape, while the info parsers log and swallow their exceptions. When the object is fully read,
 * everything collected is passed to composition.init in one call.
 */
package com.bytedance.adsdk.lottie.parser;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.lottie.LottieComposition;
import com.bytedance.adsdk.lottie.PrecompAsset;
import com.bytedance.adsdk.lottie.model.Font;
import com.bytedance.adsdk.lottie.model.Mask;
import com.bytedance.adsdk.lottie.model.Marker;
import com.bytedance.adsdk.lottie.model.layer.Layer;
import com.bytedance.adsdk.lottie.utils.LottieLogger;
import com.bytedance.adsdk.lottie.utils.Utils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsing routines; every call works only on its arguments and the
 * locals it creates, so separate reader calls do not share data.
 */
public class CompositionParser {
    /**
     * Reads the whole top-level object, dispatching members in whatever order they appear, then
     * initializes the composition from the collected values. Members that never appear keep their
     * defaults here (zero sizes, zero frame rate, empty collections, null image directory), and
     * any IOException or parse error from the throwing helpers aborts the whole parse.
     */
    public static LottieComposition parseComposition(JsonReader reader) throws IOException {
        // Density factor applied to the width and height only; frame values and layer data are
        // stored unscaled.
        float scale = Utils.dpScale();
        float startFrame = 0f;

        // Layers are kept twice: in file order in the list, and by id in the sparse map. A
        // repeated id keeps both layers in the list, but only the later one in the map.
        LongSparseArray<Layer> layerMap = new LongSparseArray<>();
        ArrayList<Layer> layers = new ArrayList<>();
        int width = 0;
        int height = 0;
        float frameRate = 0;
        float endFrame = 0;
        String version = null;
        // Precomps hold layer lists for entries without a relative path, while precompsAssets
        // holds the entries that have one (see parsePrecompAssets).
        HashMap<String, List<Layer>> precomps = new HashMap<>();
        HashMap<String, PrecompAsset> precompsAssets = new HashMap<>();
        HashMap<String, Font> fonts = new HashMap<>();
        ArrayList<Marker> markers = new ArrayList<>();
        SparseArray<Mask> masks = new SparseArray<>();
        String imageAssetDir = null;
        // The composition is created before parsing because layer, precomp and mask parsers
        // receive it as context and version problems are added to it as warnings.
        LottieComposition composition = new LottieComposition();
        LottieComposition.LayerInfo layerInfo = new LottieComposition.LayerInfo();
        LottieComposition.ImageAssetInfo assetInfo = new LottieComposition.ImageAssetInfo();
        LottieComposition.StyleInfo styleInfo = new LottieComposition.StyleInfo();
        LottieComposition.FontInfo fontInfo = new LottieComposition.FontInfo();
        // Precondition: the reader must be positioned at the start of the root object, or
        // beginObject throws.
        reader.beginObject();

        // Each branch must consume exactly the value of its member; otherwise the next nextName
        // call would read a value token and throw.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals(NativeDecoder.decodeString(new byte[]{}, 50))) {
                width = reader.nextInt();
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 99))) {
                height = reader.nextInt();
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 7))) {
                frameRate = (float) reader.nextDouble();
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 143))) {
                // The start frame is stored 0.01 lower than the file value, for example 10 becomes
                // 9.99 and 0 becomes -0.01.
                startFrame = (float) reader.nextDouble() - 0.01f;
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 163))) {
                endFrame = (float) reader.nextDouble();
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 132))) {
                // The version value must split into at least three integer parts; fewer parts
                // throw ArrayIndexOutOfBoundsException and non-numeric parts throw
                // NumberFormatException, both of which abort the parse.
                String[] versions = reader.nextString().split(NativeDecoder.decodeString(new byte[]{}, 215));
                int major = Integer.parseInt(versions[0]);
                int minor = Integer.parseInt(versions[1]);
                int patch = Integer.parseInt(versions[2]);
                // Extra parts beyond the third are ignored. An older version only adds a warning
                // to the composition and does not stop parsing.
                if (!Utils.isAtLeastVersion(major, minor, patch, 4, 4, 0)) {
                    composition.addWarning(StringDecryptor.decryptString(new byte[]{}, 53));
                }
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 44))) {
                // Layers go into the shared list and map, so if this member appears twice, the
                // second array's layers are appended after the first.
                parseLayers(reader, composition, layers, layerMap);
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 85))) {
                // Precomp entries are filled into two maps at once; which map an entry lands in
                // depends on whether it carries a relative path.
                parsePrecompAssets(reader, composition, precomps, precompsAssets);
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 187))) {
                parseFonts(reader, fonts);
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 8))) {
                parseMasks(reader, composition, masks);
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 85))) {
                parseMarkers(reader, markers);
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 168))) {
                // This and the other info parsers (style, asset, font info) fill preallocated
                // objects in place and catch their own exceptions, so a malformed section leaves
                // partly filled info rather than failing the composition.
                parseLayerInfo(reader, layerInfo);
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 96))) {
                imageAssetDir = reader.nextString();
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 140))) {
                parseStyleInfo(reader, styleInfo);
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 57))) {
                parseAssetInfo(reader, assetInfo);
            } else if (name.equals(NativeDecoder.decodeString(new byte[]{}, 69))) {
                parseFontInfo(reader, fontInfo);
            } else {
                // Unknown members, whatever their type, are skipped whole so that later members
                // are still read.
                reader.skipValue();
            }
        }
        // Closes the root object; calling it before hasNext returns false would throw.
        reader.endObject();
        int left = 0;
        // Bounds start at the origin and truncate after scaling, for example width 375 at scale
        // 2.75 gives 1031.25, stored as 1031.
        Rect bounds = new Rect(left, 0, (int) (width * scale), (int) (height * scale));
        // All collected collections are handed over as they are; this method keeps no reference to
        // them after returning.
        composition.init(bounds, frameRate, startFrame, endFrame, layers, layerMap,
                precomps, precompsAssets, masks, fonts, markers, layerInfo, imageAssetDir, assetInfo, styleInfo, fontInfo);
        return composition;
    }

    /**
     * Reads an object into a map with up to two entries: a JSONObject built from one nested
     * object, and a JSONArray from readJsonArray. Unrecognized members are skipped, and members
     * that never appear leave no entry in the map.
     */
    private static Map<String, Object> parseJsonMap(JsonReader reader) throws IOException {
        Map<String, Object> jsonMap = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // For the matched member, a fresh JSONObject is stored before its fields are read, so
            // it is present in the map even if the nested object has no recognized keys.
            if (name.equals(NativeDecoder.decodeString(new byte[]{}, 212))) {
                JSONObject dpiInfo = new JSONObject();
                jsonMap.put(StringDecryptor.decryptString(new byte[]{}, 214), dpiInfo);

                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals(StringDecryptor.decryptString(new byte[]{}, 249))) {
                        try {
                            // The recognized nested key stores its integer together with a second,
                            // constant string entry. A JSONException from either put is logged and
                            // the loop goes on.
                            dpiInfo.putOpt(NativeDecoder.decodeString(new byte[]{}, 185), reader.nextInt());
                            dpiInfo.putOpt(NativeDecoder.decodeString(new byte[]{}, 133),
                                    NativeDecoder.decodeString(new byte[]{}, 167));
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            } else if (name.equals(StringDecryptor.decryptString(new byte[]{}, 177))) {
                // readJsonArray logs its own failures and returns whatever array it built, so this
                // entry is stored even when the array is partial.
                jsonMap.put(NativeDecoder.decodeString(new byte[]{}, 242), readJsonArray(reader));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        // A single object entry is moved into the array entry
        Object field = jsonMap.remove(StringDecryptor.decryptString(new byte[]{}, 14));
        // Nothing more is done unless the removed value is a JSONObject; a missing entry returns
        // null from remove and ends the method here.
        if (!(field instanceof JSONObject)) {
            return jsonMap;
        }

        // If a JSONArray is already stored, the object is appended to it; otherwise a new
        // one-element array is stored, so the object is never dropped.
        Object fields = jsonMap.get(StringDecryptor.decryptString(new byte[]{}, 46));
        if (fields instanceof JSONArray) {
            ((JSONArray) fields).put(field);
        } else {
            JSONArray array = new JSONArray();
            array.put(field);
            jsonMap.put(StringDecryptor.decryptString(new byte[]{}, 201), array);
        }
        return jsonMap;
    }

    /**
     * Reads an array of objects into a JSONArray of JSONObjects, copying one string attribute and
     * one integer attribute when present and skipping the rest. Any exception is logged and the
     * array built so far is returned, so callers never get null.
     */
    private static JSONArray readJsonArray(JsonReader reader) {
        JSONArray array = new JSONArray();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                // The object is added to the array before its fields are read, so an element whose
                // object has no recognized keys still appears as an empty JSONObject.
                JSONObject info = new JSONObject();
                array.put(info);
                reader.beginObject();
                while (reader.hasNext()) {
                    String attr = reader.nextName();
                    if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 27))) {
                        try {
                            info.put(NativeDecoder.decodeString(new byte[]{}, 162), reader.nextString());
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 197))) {
                        try {
                            info.put(StringDecryptor.decryptString(new byte[]{}, 57), reader.nextInt());
                        } catch (JSONException e) {
                            Logger2.logException(e);
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return array;
    }

    /**
     * Fills the four string fields of fontInfo from a nested object. Fields whose keys are absent
     * keep their previous values, and a failure is logged rather than rethrown.
     */
    private static void parseFontInfo(JsonReader reader, LottieComposition.FontInfo fontInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 156))) {
                    fontInfo.name = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 148))) {
                    fontInfo.family = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 195))) {
                    fontInfo.style = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 201))) {
                    fontInfo.path = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Reads a style object: an offset pair, a name and an attribute array built by readJsonArray.
     * Errors are logged and not passed to the top-level parse.
     */
    private static void parseStyleInfo(JsonReader reader, LottieComposition.StyleInfo styleInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 26))) {
                    // The offset starts as a single pair of -1 values, and any value the file
                    // omits stays at -1. For example, [[12]] gives {{12, -1}} and [] gives {{-1,
                    // -1}}.
                    styleInfo.offset = new int[][]{{-1, -1}};
                    reader.beginArray();
                    // Only the first inner array is read, and at most two integers are taken from
                    // it.
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                styleInfo.offset[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 62))) {
                    styleInfo.name = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 137))) {
                    styleInfo.attributes = readJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Reads the nested metadata object of an image asset into assetInfo's version, directory and
     * layers fields. Only IOException is caught here; other runtime exceptions propagate to
     * parseAssetInfo, which catches Exception.
     */
    private static void parseAssetMeta(JsonReader reader, LottieComposition.ImageAssetInfo assetInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 53))) {
                    assetInfo.version = reader.nextInt();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 165))) {
                    assetInfo.directory = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 82))) {
                    assetInfo.layers = readJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
          Logger2.logException(e);
        }
    }

    /**
     * Fills the image asset info: two members go through parseJsonMap, two are integer sizes, and
     * one nested object is delegated to parseAssetMeta. Because everything is wrapped in a catch
     * of Exception, an error in any nested call leaves the fields read so far in place.
     */
    private static void parseAssetInfo(JsonReader reader, LottieComposition.ImageAssetInfo assetInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 182))) {
                    // parseJsonMap returns a new map each time, so a repeated member replaces the
                    // earlier map instead of merging with it.
                    assetInfo.images = parseJsonMap(reader);
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 94))) {
                    assetInfo.metadata = parseJsonMap(reader);
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 6))) {
                    assetInfo.width = reader.nextInt();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 201))) {
                    assetInfo.height = reader.nextInt();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 241))) {
                    parseAssetMeta(reader, assetInfo);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Copies the layer info fields from a nested object, including a property array built by
     * readJsonArray and a two-element range. Absent keys leave the defaults of the LayerInfo
     * instance untouched.
     */
    private static void parseLayerInfo(JsonReader reader, LottieComposition.LayerInfo layerInfo) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 191))) {
                    layerInfo.index = reader.nextInt();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 30))) {
                    layerInfo.name = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 56))) {
                    layerInfo.type = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 103))) {
                    layerInfo.color = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 209))) {
                    layerInfo.properties = readJsonArray(reader);
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 106))) {
                    layerInfo.tag = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 41))) {
                    // The range is a flat pair starting at -1 and -1; at most two integers are
                    // read, for example [5] gives {5, -1} and [] leaves {-1, -1}.
                    layerInfo.range = new int[]{-1, -1};
                    reader.beginArray();
                    for (int i = 0; i < 2; i++) {
                        if (reader.hasNext()) {
                            layerInfo.range[i] = reader.nextInt();
                        }
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Parses each array element with LayerParser into both the ordered list and the id map,
     * counting PRECOMP layers as it goes.
     */
    private static void parseLayers(
            JsonReader reader,
            LottieComposition composition,
            List<Layer> layers,
            LongSparseArray<Layer> layerMap
    ) throws IOException {
        reader.beginArray();
        // Counts only layers whose type is PRECOMP, despite the variable's name.
        int imageCount = 0;
        while (reader.hasNext()) {
            Layer layer = LayerParser.parse(reader, composition);
            if (layer.getLayerType() == Layer.LayerType.PRECOMP) {
                imageCount++;
            }
            layers.add(layer);
            // LongSparseArray.put replaces an existing entry, so with duplicate ids the map keeps
            // the last layer while the list keeps every layer.
            layerMap.put(layer.getId(), layer);

            // The check runs after every layer, so once a fifth PRECOMP layer has been seen, a
            // warning containing the running count is logged for that layer and for every later
            // one.
            if (imageCount > 4) {
                LottieLogger.warning(new StringBuilder(
                        NativeDecoder.decodeString(new byte[]{}, 79)).append(imageCount).append(StringDecryptor.decryptString(new byte[]{}, 124)).toString());
            }
        }
        reader.endArray();
    }

    /**
     * Each array element becomes either a PrecompAsset or a list of precomp layers. The choice is
     * made only after the whole element is read, because keys may come in any order.
     */
    private static void parsePrecompAssets(
            JsonReader reader,
            LottieComposition composition,
            Map<String, List<Layer>> precomps,
            Map<String,
                    PrecompAsset> precompsAssets
    ) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            // All per-entry state is reset for each element, so values from one entry never leak
            // into the next.
            List<Layer> precompLayers = new ArrayList<>();
            LongSparseArray<Layer> precompLayerMap = new LongSparseArray<>();
            String id = null;
            int width = 0;
            int height = 0;

            String imageFileName = null;
            String relativePath = null;
            String text = null;
            List<PrecompAsset.CharacterInfo> charList = null;
            String fontFamily = null;
            int[][] range = null;
            JSONArray properties = null;
            String style = null;
            String name = null;
            PrecompAsset.TextProperties textProperties = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 111))) {
                    id = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 246))) {
                    // Layers are parsed with the same composition context as top-level layers and
                    // kept in file order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Layer layer = LayerParser.parse(reader, composition);
                        precompLayerMap.put(layer.getId(), layer);
                        precompLayers.add(layer);
                    }
                    reader.endArray();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 182))) {
                    height = reader.nextInt();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 227))) {
                    width = reader.nextInt();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 213))) {
                    relativePath = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 193))) {
                    imageFileName = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 209))) {
                    // parseCharacters expects the array to be opened and closed by its caller; if
                    // it fails, charList is null and the closing endArray may fail in turn.
                    reader.beginArray();
                    charList = parseCharacters(reader);
                    reader.endArray();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 35))) {
                    // A JSON null is consumed with nextNull and leaves textProperties null;
                    // otherwise this method opens and closes the object around
                    // parseTextProperties, which reads only its members.
                    if (reader.peek() != JsonToken.NULL) {
                        textProperties = new PrecompAsset.TextProperties();

                        reader.beginObject();
                        parseTextProperties(reader, textProperties);
                        reader.endObject();
                    } else {
                        reader.nextNull();
                    }
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 138))) {
                    text = reader.nextString();
                } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
                    name = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 183))) {
                    style = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 176))) {
                    fontFamily = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 234))) {
                    // Same layout as the style offset: one inner pair defaulting to -1 each,
                    // filled from at most two integers.
                    range = new int[][]{{-1, -1}};
                    reader.beginArray();
                    if (reader.hasNext()) {
                        reader.beginArray();
                        for (int i = 0; i < 2; i++) {
                            if (reader.hasNext()) {
                                range[0][i] = reader.nextInt();
                            }
                        }
                        reader.endArray();
                    }
                    reader.endArray();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 157))) {
                    properties = readJsonArray(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            // The presence of a relative path alone decides the kind of entry; the id, size, text
            // and style fields are passed along as read, with null where absent.
            if (relativePath != null) {
                PrecompAsset asset = new PrecompAsset(
                        width,
                        height,
                        id, relativePath,
                        imageFileName,
                        text,
                        charList,
                        fontFamily,
                        range,
                        properties,
                        style,
                        name,
                        textProperties
                );
                // Assets are keyed by asset.getId(), so a later entry with the same id replaces
                // the earlier one.
                precompsAssets.put(asset.getId(), asset);
            } else {
                // Entries without a relative path store only their layer list under the id, which
                // may be null if the id key was absent; the other fields read for them are
                // dropped.
                precomps.put(id, precompLayers);
            }
        }
        reader.endArray();
    }

    /**
     * Reads the member objects of an already opened array into CharacterInfo items, one per
     * object. It returns null instead of a partial list when any exception occurs.
     */
    private static List<PrecompAsset.CharacterInfo> parseCharacters(JsonReader reader) {
        try {
            List<PrecompAsset.CharacterInfo> charList = new ArrayList<>();
            // hasNext becomes false at the end of the array the caller opened, and the caller must
            // consume that end.
            while (reader.hasNext()) {
                PrecompAsset.CharacterInfo charInfo = new PrecompAsset.CharacterInfo();
                reader.beginObject();
                while (reader.hasNext()) {
                    String attr = reader.nextName();
                    if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 75))) {
                        charInfo.character = reader.nextInt();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 141))) {
                        charInfo.size = reader.nextInt();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 24))) {
                        charInfo.width = reader.nextInt();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 19))) {
                        charInfo.fontFamily = reader.nextString();
                    } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 145))) {
                        charInfo.style = reader.nextString();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 236))) {
                        charInfo.justification = reader.nextInt();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 215))) {
                        charInfo.fillColor = reader.nextString();
                    } else if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 37))) {
                        charInfo.tracking = reader.nextInt();
                    } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 147))) {
                        charInfo.strokeColor = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // A character is added only after its object closes cleanly; fields it lacks keep
                // CharacterInfo's defaults.
                charList.add(charInfo);
            }
            return charList;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * Reads the members of an object that the caller has already opened and will close: an enabled
     * flag and an optional nested value carrying a size. Exceptions are logged and leave the
     * properties partly filled.
     */
    private static void parseTextProperties(JsonReader reader,
                                            PrecompAsset.TextProperties textProperties) {
        try {
            while (reader.hasNext()) {
                String str = reader.nextName();
                if (str.equals(NativeDecoder.decodeString(new byte[]{}, 140))) {
                    textProperties.enabled = reader.nextBoolean();
                } else if (str.equals(StringDecryptor.decryptString(new byte[]{}, 83))) {
                    // A null value is consumed and leaves value unset; otherwise a new TextValue
                    // replaces any earlier one, and only its size key is kept.
                    if (reader.peek() != JsonToken.NULL) {
                        textProperties.value = new PrecompAsset.TextProperties.TextValue();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String key = reader.nextName();
                            if (key.equals(StringDecryptor.decryptString(new byte[]{}, 125))) {
                                textProperties.value.size = (float) reader.nextDouble();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                    } else {
                        reader.nextNull();
                    }
                } else {
                    reader.skipValue();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    /**
     * Reads the font list from a nested object, ignoring any other members of that object.
     */
    private static void parseFonts(JsonReader reader, Map<String, Font> fonts) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals(NativeDecoder.decodeString(new byte[]{}, 16))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    Font font = FontParser.parse(reader);
                    // Fonts are keyed by name, so two fonts with the same name keep only the later
                    // one.
                    fonts.put(font.getName(), font);
                }

                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Keys each parsed mask by its hashCode, so masks with equal hash codes keep only the last one
     * parsed.
     */
    private static void parseMasks(JsonReader reader, LottieComposition composition, SparseArray<Mask> masks) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            Mask mask = MaskParser.parse(reader, composition);
            masks.put(mask.hashCode(), mask);
        }
        reader.endArray();
    }

    /**
     * Turns each object in the array into a Marker, keeping file order.
     */
    private static void parseMarkers(JsonReader reader, List<Marker> markers) throws IOException {
        String comment;
        float frame;
        float duration;
        reader.beginArray();
        while (reader.hasNext()) {
            // Reset for each marker, so a marker without these keys gets a null comment and a
            // frame and duration of 0, not the previous marker's values.
            comment = null;
            frame = 0f;
            duration = 0f;
            reader.beginObject();
            while (reader.hasNext()) {
                String attr = reader.nextName();
                if (attr.equals(NativeDecoder.decodeString(new byte[]{}, 220))) {
                    comment = reader.nextString();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 58))) {
                    frame = (float) reader.nextDouble();
                } else if (attr.equals(StringDecryptor.decryptString(new byte[]{}, 122))) {
                    duration = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // The marker is built only after its object has been fully read, so the keys may
            // appear in any order.
            markers.add(new Marker(comment, frame, duration));
        }
        reader.endArray();
    }
}
