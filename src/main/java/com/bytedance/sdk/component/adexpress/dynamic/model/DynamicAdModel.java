/*
 * Turns one JSON object into a flat, mutable model and exposes its values through plain getters
 * and setters. fromJson reads each top-level key with an org.json opt call and a default, takes
 * four numbers from one nested object, collects a string list and a list of DynamicItem entries,
 * and returns the filled model, or null for null input. Three JSON objects kept on the model
 * (render info, payload and extra info) can later be replayed over the same instance through
 * applyJsonFields, which maps each recognised key to its setter and overwrites what fromJson
 * stored. The apply methods only have data to work with after fromJson or the matching setter has
 * stored their object. getCountdown and getValidStatus compute their results from the parsed items
 * and status instead of returning a field unchanged.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field can be changed in place through its setter or an apply method, and nothing here
 * guards concurrent access, so an instance shared between threads needs outside coordination.
 */
public class DynamicAdModel {
    private int level;
    private boolean enabled;
    private String pathName;
    private String iconUrl;
    private int position;
    private float scale;
    private String fallbackText;
    private String label;
    private boolean clickable;
    private int duration;
    private String title;
    private String origin;
    private int index;
    private boolean autoplay;
    private boolean muted;
    private String format;
    private boolean shown;
    private boolean loaded;
    private double weight;
    private float ratio;
    /**
     * Kept exactly as fromJson read it; applyExtraInfo replays its keys onto this model later. It
     * stays null when the key is missing or its value is not a JSON object, and then
     * applyExtraInfo does nothing.
     */
    private JSONObject extraInfo;
    /**
     * Read from the nested object in fromJson, not from the top level, so it keeps its Java
     * default of 0 when that nested object is absent.
     */
    private int rank;
    private String tag;
    /**
     * Read with optDouble and no fallback, so a missing or non-numeric value leaves NaN here.
     * During parsing it is added to each item's bonus only when it is greater than zero, which NaN
     * never is.
     */
    private double rate;
    private boolean locked;
    private int flags;
    private boolean open;
    private String mode;
    private int group;
    private int count;
    /**
     * When the key is absent, fromJson picks the default from AdContext.isEnabled() at parse time,
     * 0 when it returns true and 120 otherwise.
     */
    private int height;
    /**
     * Stored as read by fromJson; applyRenderInfo replays its keys onto this model, and a null
     * value turns that call into a no-op.
     */
    private JSONObject renderInfo;
    private boolean ready;
    private boolean hidden;
    /**
     * Like rank, hash and weight, this comes from the nested object in fromJson; applyJsonFields
     * can also set it through the same nested form.
     */
    private int kind;
    private String hint;
    private String unit;
    private String detail;
    private String ident;
    private String subtitle;
    private int layer;
    private String code;
    private int kindId;
    private String name;
    private int limit;
    private String key;
    private int offset;
    /**
     * Stays null unless fromJson finds the checked key and also reads a non-null array; an empty
     * array gives an empty, non-null list.
     */
    private List<String> tags;
    private boolean flag;
    private boolean linked;
    private float speed;
    private int maxCount;
    private int minCount;
    private String color;
    private int type;
    private double ttl;
    private int spanCount;
    private int width;
    private double delay;
    private String suffix;
    private int option;
    /**
     * fromJson defaults this to -1 when the key is absent, unlike most int fields here, which
     * default to 0. No case in applyJsonFields writes it.
     */
    private int order;
    private String text;
    private double hash;
    private String description;
    /**
     * Raw string from the JSON; getValidStatus narrows it to two accepted values and substitutes a
     * default for anything else, including null.
     */
    private String status;
    private boolean pinned;
    /**
     * Stored as read; none of the apply methods replays this object, so its contents reach the
     * model only through callers of getPageInfo.
     */
    private JSONObject pageInfo;
    private int prefix;
    private String caption;
    private int variant;
    private int priority;
    private float opacity;
    private int radius;
    private String reason;
    private String style;
    private float padding;
    private int sampleCount;
    private int gap;
    private int stride;
    private int slot;
    /**
     * Null when the items array is absent or when parsing any element threw, because the list is
     * assigned only after the whole loop finishes. getCountdown treats null as having no
     * countdown.
     */
    private List<DynamicItem> items;
    private String token;
    private boolean tracked;
    private String url;
    private int uiType;
    private float angle;
    private float alpha;
    private float volume;
    private boolean visible;
    /**
     * Stored as read by fromJson; applyPayload copies its recognised keys onto this model. No case
     * in applyJsonFields replaces this field, so applying it cannot swap out the object itself.
     */
    private JSONObject payload;
    private boolean disposed;
    private float factor;
    private String region;
    private int sequence;
    private String note;
    private int retries;
    /**
     * fromJson uses 1.2 when the key is absent, while applyJsonFields has no fallback and writes
     * NaN if the value it finds is not numeric.
     */
    private double decay;
    private boolean persisted;
    private int stage;
    private boolean finished;
    private int quality;
    private boolean played;
    private int scope;
    /**
     * The -1 start value shows that fromJson skipped its suffix block, which runs only when a
     * certain key exists. Inside that block a missing timestamp becomes 0, so -1 and 0 tell the
     * two cases apart.
     */
    private long timestamp = -1L;
    private String rowGap = "";
    private String summary;
    private String autoPlayMode;

    /**
     * Private, so reason is written only while fromJson parses; applyJsonFields has no case for it
     * and later overlays leave it as parsed.
     */
    private void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Creates a model from one JSON object. Every read is an opt call, so a missing key gives a
     * default instead of an exception. Only the items and suffix reads sit inside the try; an
     * exception there is logged and the partly filled model is still returned.
     */
    public static DynamicAdModel fromJson(JSONObject jSONObject) {
        // Null input yields null rather than an empty model, so callers must check the result
        // before using it.
        if (jSONObject == null) {
            return null;
        }
        DynamicAdModel dynamicAdModel = new DynamicAdModel();
        // optString with an explicit fallback returns that fallback when the key is missing; a
        // present value of another JSON type comes back as its string form rather than the
        // fallback.
        dynamicAdModel.setText(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 39), StringDecryptor.decryptString(new byte[]{}, 148)));
        dynamicAdModel.setTag(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 44), StringDecryptor.decryptString(new byte[]{}, 79)));
        dynamicAdModel.setLabel(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 216), StringDecryptor.decryptString(new byte[]{}, 143)));
        dynamicAdModel.setMode(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 201), StringDecryptor.decryptString(new byte[]{}, 201)));
        dynamicAdModel.setFormat(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 178), StringDecryptor.decryptString(new byte[]{}, 225)));
        dynamicAdModel.setCaption(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 107), NativeDecoder.decodeString(new byte[]{}, 60)));
        dynamicAdModel.setKey(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 45), NativeDecoder.decodeString(new byte[]{}, 65)));
        // Region, reason, detail, hint, color and description fall back to an empty string, so
        // after parsing those fields hold a string even when their keys are absent.
        dynamicAdModel.setRegion(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 90), ""));
        dynamicAdModel.setReason(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 129), ""));
        dynamicAdModel.setUrl(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 127), StringDecryptor.decryptString(new byte[]{}, 158)));
        dynamicAdModel.setToken(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 245), NativeDecoder.decodeString(new byte[]{}, 83)));
        dynamicAdModel.setTitle(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 229), StringDecryptor.decryptString(new byte[]{}, 73)));
        dynamicAdModel.setFallbackText(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 59), NativeDecoder.decodeString(new byte[]{}, 109)));
        dynamicAdModel.setDetail(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 39), ""));
        // The explicit false matches what optBoolean returns for a missing key, so this read
        // behaves the same as the boolean reads further down that pass no fallback.
        dynamicAdModel.setPersisted(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 145), false));
        dynamicAdModel.setHint(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 238), ""));
        // Four numeric fields come from one nested object. When the key is missing or its value is
        // not an object, optJSONObject returns null and rank, kind, hash and weight keep their
        // Java defaults of 0.
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 41));
        if (optJSONObject != null) {
            // Each nested read has its own 0 fallback, so a nested object that lacks only one of
            // these keys still fills the other three.
            dynamicAdModel.setRank(optJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 155), 0));
            dynamicAdModel.setKind(optJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 233), 0));
            // Hash and weight use optDouble with a 0.0 fallback here, so unlike rate they never
            // end up NaN from a missing key.
            dynamicAdModel.setHash(optJSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 164), 0.0d));
            dynamicAdModel.setWeight(optJSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 19), 0.0d));
        }
        dynamicAdModel.setColor(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 58), ""));
        // The -1 fallback sets order apart from most ints in this method; a model whose key was
        // absent reports -1, not 0.
        dynamicAdModel.setOrder(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 176), -1));
        // Name and ident have explicit fallbacks, so an absent key gives those fallback strings
        // rather than an empty one.
        dynamicAdModel.setName(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 95), NativeDecoder.decodeString(new byte[]{}, 91)));
        dynamicAdModel.setIdent(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 164), NativeDecoder.decodeString(new byte[]{}, 47)));
        // No fallback: a missing or non-numeric rate becomes NaN. The bonus check in the items
        // loop treats NaN like zero, because NaN > 0.0 is false.
        dynamicAdModel.setRate(jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 213)));
        // Also read without a fallback, so a missing ttl is NaN, not 0; any arithmetic on it then
        // yields NaN too.
        dynamicAdModel.setTtl(jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 207)));
        // Float fields are read as double with a 0.0 fallback and then narrowed, so a missing key
        // gives 0f and a precise value loses digits, for example 0.123456789 becomes about
        // 0.12345679f.
        dynamicAdModel.setOpacity((float) jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 20), 0.0d));
        dynamicAdModel.setSpeed((float) jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 131), 0.0d));
        dynamicAdModel.setVolume((float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 6), 0.0d));
        dynamicAdModel.setPadding((float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 244), 0.0d));
        // Muted, hidden, clickable, linked, visible and autoplay pass false explicitly, which
        // matches the plain optBoolean default used elsewhere.
        dynamicAdModel.setMuted(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 190), false));
        dynamicAdModel.setScale((float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 88), 0.0d));
        dynamicAdModel.setFactor((float) jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 99), 0.0d));
        dynamicAdModel.setAngle((float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 237), 0.0d));
        dynamicAdModel.setRatio((float) jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 174), 0.0d));
        dynamicAdModel.setAlpha((float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 72), 0.0d));
        dynamicAdModel.setHidden(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 42), false));
        // A numeric JSON value with a fraction is cut down by the int conversion, so 12.9 read
        // here becomes 12.
        dynamicAdModel.setSampleCount(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 234), 0));
        // 1.2 is the decay used whenever the key is absent; applyJsonFields has no such fallback
        // for this field.
        dynamicAdModel.setDecay(jSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 30), 1.2d));
        dynamicAdModel.setSpanCount(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 123), 0));
        dynamicAdModel.setClickable(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 82), false));
        // From here on many reads pass no fallback: a missing key gives 0 from optInt, false from
        // optBoolean, an empty string from optString and NaN from optDouble.
        dynamicAdModel.setSlot(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 185)));
        dynamicAdModel.setFlag(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 60)));
        dynamicAdModel.setUiType(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 169)));
        dynamicAdModel.setPathName(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 124)));
        dynamicAdModel.setLoaded(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 245)));
        dynamicAdModel.setLocked(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 138)));
        dynamicAdModel.setTracked(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 42)));
        dynamicAdModel.setFinished(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 135)));
        dynamicAdModel.setStyle(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 250)));
        // The page info object is stored as is; a missing key or a value that is not an object
        // leaves it null.
        dynamicAdModel.setPageInfo(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 227)));
        dynamicAdModel.setStage(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 239)));
        dynamicAdModel.setScope(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 123)));
        dynamicAdModel.setRetries(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 73)));
        dynamicAdModel.setMinCount(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 249)));
        dynamicAdModel.setQuality(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 5)));
        dynamicAdModel.setShown(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 110)));
        dynamicAdModel.setKindId(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 35)));
        dynamicAdModel.setPosition(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 246)));
        dynamicAdModel.setStride(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 101)));
        dynamicAdModel.setMaxCount(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 218)));
        dynamicAdModel.setWidth(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 128)));
        dynamicAdModel.setLayer(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 59)));
        // Unit has an explicit fallback, unlike the string reads just above it, so an absent key
        // yields that fallback instead of an empty string.
        dynamicAdModel.setUnit(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 124), NativeDecoder.decodeString(new byte[]{}, 94)));
        dynamicAdModel.setDescription(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 31), ""));
        dynamicAdModel.setReady(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 34), false));
        dynamicAdModel.setOption(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 157)));
        dynamicAdModel.setFlags(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 173)));
        dynamicAdModel.setLevel(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 208)));
        dynamicAdModel.setOpen(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 112)));
        // Enabled is the only field that applyJsonFields can set from two different keys, so a
        // later overlay may change it through either one.
        dynamicAdModel.setEnabled(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 66)));
        dynamicAdModel.setCode(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 209)));
        dynamicAdModel.setCount(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 236)));
        // The explicit 0 fallback here matches the default of plain optInt.
        dynamicAdModel.setPriority(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 26), 0));
        // A present height always wins; only when the key is missing does AdContext.isEnabled()
        // choose the default, 0 when it returns true and 120 otherwise, evaluated once at parse
        // time.
        dynamicAdModel.setHeight(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 205), AdContext.isEnabled() ? 0 : 120));
        dynamicAdModel.setLinked(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 153), false));
        // Payload, render info and extra info are kept as objects and applied only when their
        // apply method is called, not during fromJson.
        dynamicAdModel.setPayload(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 215)));
        dynamicAdModel.setRenderInfo(jSONObject.optJSONObject(NativeDecoder.decodeString(new byte[]{}, 171)));
        // Type has no fallback, so a missing key leaves 0, which cannot be told apart from an
        // explicit 0 in the JSON.
        dynamicAdModel.setType(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 92)));
        dynamicAdModel.setDisposed(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 11)));
        dynamicAdModel.setGroup(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 82)));
        // Visible and autoplay are read with an explicit false, the same result optBoolean gives
        // without one.
        dynamicAdModel.setVisible(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 72), false));
        dynamicAdModel.setAutoplay(jSONObject.optBoolean(NativeDecoder.decodeString(new byte[]{}, 255), false));
        // Delay uses a 0.0 fallback, so unlike rate and ttl it is never NaN from a missing key.
        dynamicAdModel.setDelay(jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 139), 0.0d));
        dynamicAdModel.setRadius(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 80), 0));
        dynamicAdModel.setGap(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 168), 0));
        dynamicAdModel.setVariant(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 50), 0));
        dynamicAdModel.setDuration(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 191), 0));
        dynamicAdModel.setSequence(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 255), 0));
        // Extra info is stored for applyExtraInfo; no other step reads it during parsing.
        dynamicAdModel.setExtraInfo(jSONObject.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 171)));
        dynamicAdModel.setSubtitle(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 192)));
        dynamicAdModel.setOrigin(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 30)));
        // Offset on the model is separate from the per-item offsets that getCountdown inspects.
        dynamicAdModel.setOffset(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 230)));
        dynamicAdModel.setIconUrl(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 30)));
        dynamicAdModel.setPinned(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 49)));
        dynamicAdModel.setPrefix(jSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 7)));
        dynamicAdModel.setIndex(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 150)));
        dynamicAdModel.setLimit(jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 40)));
        // Status is stored as read; getValidStatus checks it against two accepted values each time
        // it is called.
        dynamicAdModel.setStatus(jSONObject.optString(StringDecryptor.decryptString(new byte[]{}, 97)));
        dynamicAdModel.setPlayed(jSONObject.optBoolean(StringDecryptor.decryptString(new byte[]{}, 62)));
        // The tag list is built only when this key is present; without it tags stay null and the
        // array read below never runs.
        if (jSONObject.has(NativeDecoder.decodeString(new byte[]{}, 23))) {
            List<String> arrayList = new ArrayList<>();
            // A present key whose value is not an array makes optJSONArray return null, and then
            // tags also stay null.
            JSONArray optJSONArray = jSONObject.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 240));
            if (optJSONArray != null) {
                // optString(i) turns each element into a string, so numeric entries become their
                // decimal text instead of being skipped.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.optString(i));
                }
                // Set only when the array exists, so an empty array still produces an empty,
                // non-null list.
                dynamicAdModel.setTags(arrayList);
            }
        }
        // The try covers item parsing and the suffix block only; an exception from any earlier
        // read in this method is not caught here.
        try {
            // A missing items array or a value that is not an array gives null here, and the loop
            // and setItems are skipped.
            JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 178));
            if (optJSONArray2 != null) {
                // The list is built locally and handed to the model after the loop, so a failure
                // on any element leaves items null instead of half filled.
                List<DynamicItem> arrayList2 = new ArrayList<>();
                for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                    // getJSONObject throws when the element is not a JSON object, for example a
                    // number or JSON null; that jumps to the catch and also skips the suffix block
                    // below.
                    JSONObject jSONObject2 = optJSONArray2.getJSONObject(i2);
                    DynamicItem dynamicItem = new DynamicItem();
                    // Item strings are read without fallbacks, so a missing key gives an empty
                    // string, and item doubles such as ratio, weight, rate, bonus and scale give
                    // NaN.
                    dynamicItem.setTitle(jSONObject2.optString(StringDecryptor.decryptString(new byte[]{}, 38)));
                    String decryptString = StringDecryptor.decryptString(new byte[]{}, 79);
                    dynamicItem.setRatio(jSONObject2.optDouble(decryptString));
                    dynamicItem.setWeight(jSONObject2.optDouble(NativeDecoder.decodeString(new byte[]{}, 95)));
                    dynamicItem.setRate(jSONObject2.optDouble(StringDecryptor.decryptString(new byte[]{}, 167)));
                    dynamicItem.setTypeName(jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 203)));
                    dynamicItem.setBonus(jSONObject2.optDouble(StringDecryptor.decryptString(new byte[]{}, 100)));
                    dynamicItem.setOrder(jSONObject2.optInt(NativeDecoder.decodeString(new byte[]{}, 111)));
                    dynamicItem.setCode(jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 107)));
                    dynamicItem.setScale(jSONObject2.optDouble(NativeDecoder.decodeString(new byte[]{}, 1)));
                    dynamicItem.setPriority(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 203)));
                    // optLong without a fallback gives 0 for a missing item timestamp.
                    dynamicItem.setTimestamp(jSONObject2.optLong(NativeDecoder.decodeString(new byte[]{}, 214)));
                    dynamicItem.setLevel(jSONObject2.optInt(NativeDecoder.decodeString(new byte[]{}, 61)));
                    // Count defaults to 1 per item when the key is missing, while the other item
                    // ints default to 0.
                    dynamicItem.setCount(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 66), 1));
                    dynamicItem.setIndex(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 27)));
                    dynamicItem.setStatus(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 153)));
                    dynamicItem.setDescription(jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 163)));
                    dynamicItem.setIcon(jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 246)));
                    dynamicItem.setOffset(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 188)));
                    dynamicItem.setRow(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 17)));
                    dynamicItem.setHint(jSONObject2.optString(NativeDecoder.decodeString(new byte[]{}, 163)));
                    dynamicItem.setGroup(jSONObject2.optInt(StringDecryptor.decryptString(new byte[]{}, 119)));
                    // Adds the model's rate to each item's bonus only when rate is positive: with
                    // rate 0.5 and a read bonus of 1.0 the item's bonus becomes 1.5. A missing
                    // rate (NaN) or zero leaves it as read, and a missing bonus stays NaN because
                    // NaN plus anything is NaN.
                    if (dynamicAdModel.getRate() > 0.0d) {
                        dynamicItem.setBonus(dynamicItem.getBonus() + dynamicAdModel.getRate());
                    }
                    // Items keep the order of the JSON array, which is also the order getCountdown
                    // scans them.
                    arrayList2.add(dynamicItem);
                }
                dynamicAdModel.setItems(arrayList2);
            }
            // Suffix and timestamp are written only when the checked key exists; otherwise suffix
            // stays null and timestamp keeps its -1 start value.
            if (jSONObject.has(StringDecryptor.decryptString(new byte[]{}, 169))) {
                dynamicAdModel.setSuffix(jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 50), StringDecryptor.decryptString(new byte[]{}, 56)));
                // With the checked key present but no timestamp value, optLong falls back to 0,
                // which differs from the -1 left when this block is skipped.
                dynamicAdModel.setTimestamp(jSONObject.optLong(NativeDecoder.decodeString(new byte[]{}, 145), 0L));
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return dynamicAdModel;
    }

    public int getWidth() {
        return this.width;
    }

    // Returns the negated offset of the first matching item whose offset is negative, else 0.
    public int getCountdown() {
        // Items come from fromJson or setItems; a null list means there is nothing to scan and the
        // result is 0.
        List<DynamicItem> list = this.items;
        if (list != null) {
            for (DynamicItem dynamicItem : list) {
                // The constant is the receiver of equals, so an item whose getKind() returns null
                // fails to match instead of throwing. An item with a matching kind but an offset
                // of zero or more is passed over and the scan goes on.
                if (StringDecryptor.decryptString(new byte[]{}, 100).equals(dynamicItem.getKind()) && dynamicItem.getOffset() < 0) {
                    // The scan stops at the first hit: an offset of -5 returns 5. For
                    // Integer.MIN_VALUE the negation overflows and the result stays negative.
                    return -dynamicItem.getOffset();
                }
            }
        }
        return 0;
    }

    public double getDecay() {
        return this.decay;
    }

    public boolean getLinked() {
        return this.linked;
    }

    public boolean getFinished() {
        return this.finished;
    }

    public String getCode() {
        return this.code;
    }

    public String getCaption() {
        return this.caption;
    }

    public int getRank() {
        return this.rank;
    }

    public int getRetries() {
        return this.retries;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public String getFormat() {
        return this.format;
    }

    public String getSuffix() {
        return this.suffix;
    }

    /**
     * Overlays the recognised keys of the stored render info onto this model, overwriting matching
     * values that fromJson set; it does nothing while renderInfo is null.
     */
    public void applyRenderInfo() {
        applyJsonFields(this, this.renderInfo);
    }

    public int getLimit() {
        return this.limit;
    }

    public int getDuration() {
        return this.duration;
    }

    public float getAngle() {
        return this.angle;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    public String getDetail() {
        return this.detail;
    }

    public double getDelay() {
        return this.delay;
    }

    public int getCount() {
        return this.count;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean getPersisted() {
        return this.persisted;
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean getClickable() {
        return this.clickable;
    }

    public int getLayer() {
        return this.layer;
    }

    public String getNote() {
        return this.note;
    }

    public float getFactor() {
        return this.factor;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public int getIndex() {
        return this.index;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getStride() {
        return this.stride;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getTitle() {
        return this.title;
    }

    public String getRegion() {
        return this.region;
    }

    public int getKindId() {
        return this.kindId;
    }

    public String getKey() {
        return this.key;
    }

    public double getHash() {
        return this.hash;
    }

    public boolean getAutoplay() {
        return this.autoplay;
    }

    public boolean getShown() {
        return this.shown;
    }

    public boolean getTracked() {
        return this.tracked;
    }

    public int getKind() {
        return this.kind;
    }

    /**
     * Same overlay with the payload object. When several apply methods run, the one called last
     * decides any field that both objects contain.
     */
    public void applyPayload() {
        applyJsonFields(this, this.payload);
    }

    /**
     * Same overlay with the extra info object; calling it twice is harmless because each pass
     * writes the same values again.
     */
    public void applyExtraInfo() {
        applyJsonFields(this, this.extraInfo);
    }

    public float getAlpha() {
        return this.alpha;
    }

    public int getHeight() {
        return this.height;
    }

    public int getStage() {
        return this.stage;
    }

    public boolean getOpen() {
        return this.open;
    }

    public int getGap() {
        return this.gap;
    }

    public JSONObject getPageInfo() {
        return this.pageInfo;
    }

    public String getLabel() {
        return this.label;
    }

    public String getHint() {
        return this.hint;
    }

    public int getLevel() {
        return this.level;
    }

    public float getPadding() {
        return this.padding;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getFlags() {
        return this.flags;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean getMuted() {
        return this.muted;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean getPlayed() {
        return this.played;
    }

    public JSONObject getRenderInfo() {
        return this.renderInfo;
    }

    public String getPathName() {
        return this.pathName;
    }

    public String getOrigin() {
        return this.origin;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getType() {
        return this.type;
    }

    public int getOption() {
        return this.option;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getPriority() {
        return this.priority;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public int getUiType() {
        return this.uiType;
    }

    public int getVariant() {
        return this.variant;
    }

    // Keeps the status only when it is one of two accepted values, otherwise returns a default.
    public String getValidStatus() {
        // Status is the argument of equals, so a null status fails both checks and gets the
        // default instead of causing an exception.
        if (!StringDecryptor.decryptString(new byte[]{}, 155).equals(this.status)
                && !NativeDecoder.decodeString(new byte[]{}, 55).equals(this.status)) {
            // Any other value, including an empty string, is replaced by this default; the stored
            // status field itself stays unchanged.
            return StringDecryptor.decryptString(new byte[]{}, 140);
        }
        // Reached only when status equals one of the two accepted strings.
        return this.status;
    }

    public String getColor() {
        return this.color;
    }

    public boolean getDisposed() {
        return this.disposed;
    }

    public String getStyle() {
        return this.style;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public String getUnit() {
        return this.unit;
    }

    public double getTtl() {
        return this.ttl;
    }

    public int getSlot() {
        return this.slot;
    }

    public double getRate() {
        return this.rate;
    }

    public int getScope() {
        return this.scope;
    }

    public int getOrder() {
        return this.order;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getPrefix() {
        return this.prefix;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public JSONObject getExtraInfo() {
        return this.extraInfo;
    }

    public float getScale() {
        return this.scale;
    }

    public int getGroup() {
        return this.group;
    }

    public List<DynamicItem> getItems() {
        return this.items;
    }

    public String getTag() {
        return this.tag;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public String getReason() {
        return this.reason;
    }

    public String getName() {
        return this.name;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public boolean getLoaded() {
        return this.loaded;
    }

    public String getIdent() {
        return this.ident;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFallbackText() {
        return this.fallbackText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDisposed(boolean disposed) {
        this.disposed = disposed;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setTtl(double ttl) {
        this.ttl = ttl;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public String getRowGap() {
        return rowGap;
    }

    public String getSummary() {
        return summary;
    }

    public String isAutoPlay() {
        return autoPlayMode;
    }

    public void setHash(double hash) {
        this.hash = hash;
    }

    /**
     * Changing rate after fromJson does not touch item bonuses, which were adjusted once during
     * parsing.
     */
    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public void setDecay(double decay) {
        this.decay = decay;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setPersisted(boolean persisted) {
        this.persisted = persisted;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * applyExtraInfo reads whatever object is stored here when it is called, so replacing it first
     * changes what gets applied.
     */
    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * applyPayload reads this object when it is called; setting null makes that call a no-op.
     */
    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    /**
     * applyRenderInfo reads this object when it is called; fromJson sets it from the parsed JSON.
     */
    public void setRenderInfo(JSONObject renderInfo) {
        this.renderInfo = renderInfo;
    }

    public void setPageInfo(JSONObject pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Stores the reference as given; getTags returns that same list, so later changes to it
     * through either side show up in both places.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public boolean getReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Stores the list reference as given; getCountdown scans whatever list is stored here at call
     * time.
     */
    public void setItems(List<DynamicItem> items) {
        this.items = items;
    }

    /**
     * Overwrites the -1 start value, so after any call the model no longer shows that the suffix
     * block was skipped.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    // Copies every known key of the given object onto the model through its matching setter.
    private void applyJsonFields(DynamicAdModel dynamicAdModel, JSONObject jSONObject) {
        // A null model or object ends the call at once, which is how the apply methods become
        // no-ops before their object is stored.
        if (dynamicAdModel == null || jSONObject == null) {
            return;
        }
        // Keys are visited in the object's own iteration order; when two keys map to the same
        // setter, the one visited later wins.
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // -1 marks a key that no case recognises; it falls through to the default branch of
            // the second switch and is ignored.
            int fieldIndex = -1;
            // The first switch picks a candidate by String.hashCode and then confirms it with
            // equals, since different strings can share a hash; a key that only matches the hash
            // keeps -1.
            switch (next.hashCode()) {
                case -2067713583:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 40))) {
                        fieldIndex = 14;
                    }
                    break;
                case -1965619659:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 101))) {
                        fieldIndex = 2;
                    }
                    break;
                case -1912831834:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 188))) {
                        fieldIndex = 64;
                    }
                    break;
                case -1885934767:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 87))) {
                        fieldIndex = 8;
                    }
                    break;
                case -1822062213:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 127))) {
                        fieldIndex = 33;
                    }
                    break;
                case -1821293778:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 253))) {
                        fieldIndex = 0;
                    }
                    break;
                case -1813937113:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 254))) {
                        fieldIndex = 38;
                    }
                    break;
                case -1578250488:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 235))) {
                        fieldIndex = 15;
                    }
                    break;
                case -1501175880:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 62))) {
                        fieldIndex = 29;
                    }
                    break;
                case -1422965251:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 47))) {
                        fieldIndex = 1;
                    }
                    break;
                case -1383228885:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 1))) {
                        fieldIndex = 57;
                    }
                    break;
                case -1224696685:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 146))) {
                        fieldIndex = 4;
                    }
                    break;
                case -1221029593:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 233))) {
                        fieldIndex = 23;
                    }
                    break;
                case -1065511464:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 214))) {
                        fieldIndex = 5;
                    }
                    break;
                case -1063257157:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 98))) {
                        fieldIndex = 58;
                    }
                    break;
                case -1046708884:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 27))) {
                        fieldIndex = 26;
                    }
                    break;
                case -1044792121:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 72))) {
                        fieldIndex = 48;
                    }
                    break;
                case -1019884910:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 41))) {
                        fieldIndex = 44;
                    }
                    break;
                case -1005195314:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 215))) {
                        fieldIndex = 65;
                    }
                    break;
                case -962590849:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 60))) {
                        fieldIndex = 59;
                    }
                    break;
                case -912366651:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 214))) {
                        fieldIndex = 50;
                    }
                    break;
                case -848877971:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 42))) {
                        fieldIndex = 63;
                    }
                    break;
                case -836058546:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 88))) {
                        fieldIndex = 43;
                    }
                    break;
                case -734428249:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 23))) {
                        fieldIndex = 37;
                    }
                    break;
                case -731417480:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 124))) {
                        fieldIndex = 61;
                    }
                    break;
                case -709393864:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 243))) {
                        fieldIndex = 20;
                    }
                    break;
                case -515807685:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 121))) {
                        fieldIndex = 34;
                    }
                    break;
                case -321658193:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 225))) {
                        fieldIndex = 53;
                    }
                    break;
                case -295409451:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 102))) {
                        fieldIndex = 42;
                    }
                    break;
                case -289173127:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 219))) {
                        fieldIndex = 49;
                    }
                    break;
                case -204859874:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 180))) {
                        fieldIndex = 7;
                    }
                    break;
                case -191748762:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 67))) {
                        fieldIndex = 67;
                    }
                    break;
                case -148259282:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 150))) {
                        fieldIndex = 41;
                    }
                    break;
                case -51738487:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 22))) {
                        fieldIndex = 12;
                    }
                    break;
                case 115029:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 36))) {
                        fieldIndex = 56;
                    }
                    break;
                case 3076010:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 186))) {
                        fieldIndex = 45;
                    }
                    break;
                case 3317767:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 189))) {
                        fieldIndex = 54;
                    }
                    break;
                case 3327652:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 74))) {
                        fieldIndex = 60;
                    }
                    break;
                case 90130308:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 155))) {
                        fieldIndex = 31;
                    }
                    break;
                case 92903173:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 161))) {
                        fieldIndex = 40;
                    }
                    break;
                case 94842723:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 38))) {
                        fieldIndex = 6;
                    }
                    break;
                case 108511772:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 242))) {
                        fieldIndex = 55;
                    }
                    break;
                case 113126854:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 106))) {
                        fieldIndex = 22;
                    }
                    break;
                case 164611121:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 28))) {
                        fieldIndex = 21;
                    }
                    break;
                case 202355100:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 189))) {
                        fieldIndex = 28;
                    }
                    break;
                case 247204452:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 199))) {
                        fieldIndex = 51;
                    }
                    break;
                case 302841174:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 44))) {
                        fieldIndex = 66;
                    }
                    break;
                case 365601008:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 172))) {
                        fieldIndex = 27;
                    }
                    break;
                case 428975654:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 96))) {
                        fieldIndex = 19;
                    }
                    break;
                case 439444041:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 96))) {
                        fieldIndex = 62;
                    }
                    break;
                case 713848971:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 103))) {
                        fieldIndex = 30;
                    }
                    break;
                case 722830999:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 151))) {
                        fieldIndex = 9;
                    }
                    break;
                case 737768677:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 237))) {
                        fieldIndex = 10;
                    }
                    break;
                case 747804969:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 199))) {
                        fieldIndex = 39;
                    }
                    break;
                case 791643104:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 98))) {
                        fieldIndex = 36;
                    }
                    break;
                case 975087886:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 252))) {
                        fieldIndex = 47;
                    }
                    break;
                case 1110826708:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 216))) {
                        fieldIndex = 18;
                    }
                    break;
                case 1122368895:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 244))) {
                        fieldIndex = 16;
                    }
                    break;
                case 1188229042:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 31))) {
                        fieldIndex = 32;
                    }
                    break;
                case 1332036739:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 211))) {
                        fieldIndex = 13;
                    }
                    break;
                case 1332055696:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 239))) {
                        fieldIndex = 17;
                    }
                    break;
                case 1349188574:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 67))) {
                        fieldIndex = 24;
                    }
                    break;
                case 1360828714:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 24))) {
                        fieldIndex = 3;
                    }
                    break;
                case 1490178922:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 240))) {
                        fieldIndex = 11;
                    }
                    break;
                case 1761274325:
                    if (next.equals(NativeDecoder.decodeString(new byte[]{}, 196))) {
                        fieldIndex = 52;
                    }
                    break;
                case 1824903757:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 208))) {
                        fieldIndex = 25;
                    }
                    break;
                case 1970934485:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 57))) {
                        fieldIndex = 46;
                    }
                    break;
                case 2111078717:
                    if (next.equals(StringDecryptor.decryptString(new byte[]{}, 76))) {
                        fieldIndex = 35;
                    }
                    break;
                default:
                    break;
            }
            // The second switch maps the index to one setter. The key is known to be present, so a
            // value of the wrong type yields 0, false, NaN or its string form from the opt call
            // instead of an exception.
            switch (fieldIndex) {
                case 0:
                    dynamicAdModel.setLinked(jSONObject.optBoolean(next));
                    continue;
                case 1:
                    dynamicAdModel.setText(jSONObject.optString(next));
                    continue;
                case 2:
                    dynamicAdModel.setTag(jSONObject.optString(next));
                    continue;
                case 3:
                    dynamicAdModel.setLabel(jSONObject.optString(next));
                    continue;
                case 4:
                    dynamicAdModel.setMode(jSONObject.optString(next));
                    continue;
                case 5:
                    dynamicAdModel.setFormat(jSONObject.optString(next));
                    continue;
                case 6:
                    dynamicAdModel.setCaption(jSONObject.optString(next));
                    continue;
                case 7:
                    dynamicAdModel.setKey(jSONObject.optString(next));
                    continue;
                case 8:
                    dynamicAdModel.setRegion(jSONObject.optString(next));
                    continue;
                case 9:
                    dynamicAdModel.setUrl(jSONObject.optString(next));
                    continue;
                case 10:
                    dynamicAdModel.setToken(jSONObject.optString(next));
                    continue;
                case 11:
                    dynamicAdModel.setTitle(jSONObject.optString(next));
                    continue;
                case 12:
                    dynamicAdModel.setFallbackText(jSONObject.optString(next));
                    continue;
                case 13:
                    dynamicAdModel.setDetail(jSONObject.optString(next));
                    continue;
                case 14:
                    // Persisted is the only read here with an explicit fallback, and it matches
                    // the optBoolean default. Other fields get no custom defaults, so decay can
                    // become NaN here instead of 1.2.
                    dynamicAdModel.setPersisted(jSONObject.optBoolean(next, false));
                    continue;
                case 15:
                    dynamicAdModel.setHint(jSONObject.optString(next));
                    continue;
                case 16: {
                    // The nested object feeds rank, kind, hash and weight as in fromJson; a value
                    // that is not an object leaves all four untouched.
                    JSONObject optJSONObject = jSONObject.optJSONObject(next);
                    if (optJSONObject != null) {
                        dynamicAdModel.setRank(optJSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 39), 0));
                        dynamicAdModel.setKind(optJSONObject.optInt(StringDecryptor.decryptString(new byte[]{}, 64), 0));
                        dynamicAdModel.setHash(optJSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 50), 0.0d));
                        dynamicAdModel.setWeight(optJSONObject.optDouble(StringDecryptor.decryptString(new byte[]{}, 184), 0.0d));
                    }
                    continue;
                }
                case 17:
                    dynamicAdModel.setColor(jSONObject.optString(next));
                    continue;
                case 18:
                    dynamicAdModel.setName(jSONObject.optString(next));
                    continue;
                case 19:
                    dynamicAdModel.setIdent(jSONObject.optString(next));
                    continue;
                case 20:
                    // Rate changed here does not revisit item bonuses, which fromJson adjusted
                    // only once.
                    dynamicAdModel.setRate(jSONObject.optDouble(next));
                    continue;
                case 21:
                    dynamicAdModel.setTtl(jSONObject.optDouble(next));
                    continue;
                case 22:
                    // Narrowing to float keeps NaN as NaN, so a non-numeric value still gives a
                    // NaN float.
                    dynamicAdModel.setOpacity((float) jSONObject.optDouble(next));
                    continue;
                case 23:
                    dynamicAdModel.setSpeed((float) jSONObject.optDouble(next));
                    continue;
                case 24:
                    dynamicAdModel.setVolume((float) jSONObject.optDouble(next));
                    continue;
                case 25:
                    dynamicAdModel.setPadding((float) jSONObject.optDouble(next));
                    continue;
                case 26:
                    dynamicAdModel.setMuted(jSONObject.optBoolean(next));
                    continue;
                case 27:
                    dynamicAdModel.setScale((float) jSONObject.optDouble(next));
                    continue;
                case 28:
                    dynamicAdModel.setFactor((float) jSONObject.optDouble(next));
                    continue;
                case 29:
                    dynamicAdModel.setAngle((float) jSONObject.optDouble(next));
                    continue;
                case 30:
                    dynamicAdModel.setRatio((float) jSONObject.optDouble(next));
                    continue;
                case 31:
                    dynamicAdModel.setAlpha((float) jSONObject.optDouble(next));
                    continue;
                case 32:
                    dynamicAdModel.setHidden(jSONObject.optBoolean(next));
                    continue;
                case 33:
                    dynamicAdModel.setSampleCount(jSONObject.optInt(next));
                    continue;
                case 34:
                    dynamicAdModel.setDecay(jSONObject.optDouble(next));
                    continue;
                case 35:
                    dynamicAdModel.setSpanCount(jSONObject.optInt(next));
                    continue;
                case 36:
                    dynamicAdModel.setClickable(jSONObject.optBoolean(next));
                    continue;
                case 37:
                    dynamicAdModel.setSlot(jSONObject.optInt(next));
                    continue;
                case 38:
                    dynamicAdModel.setFlag(jSONObject.optBoolean(next));
                    continue;
                case 39:
                    dynamicAdModel.setUiType(jSONObject.optInt(next));
                    continue;
                case 40:
                    dynamicAdModel.setPathName(jSONObject.optString(next));
                    continue;
                case 41:
                    dynamicAdModel.setLoaded(jSONObject.optBoolean(next));
                    continue;
                case 42:
                    dynamicAdModel.setLocked(jSONObject.optBoolean(next));
                    continue;
                case 43:
                    dynamicAdModel.setTracked(jSONObject.optBoolean(next));
                    continue;
                case 44:
                    dynamicAdModel.setFinished(jSONObject.optBoolean(next));
                    continue;
                case 45:
                    dynamicAdModel.setStyle(jSONObject.optString(next));
                    continue;
                case 46:
                    dynamicAdModel.setStage(jSONObject.optInt(next));
                    continue;
                case 47:
                    dynamicAdModel.setScope(jSONObject.optInt(next));
                    continue;
                case 48:
                    dynamicAdModel.setRetries(jSONObject.optInt(next));
                    continue;
                case 49:
                    dynamicAdModel.setMinCount(jSONObject.optInt(next));
                    continue;
                case 50:
                    dynamicAdModel.setQuality(jSONObject.optInt(next));
                    continue;
                case 51:
                    dynamicAdModel.setShown(jSONObject.optBoolean(next));
                    continue;
                case 52:
                    dynamicAdModel.setKindId(jSONObject.optInt(next));
                    continue;
                case 53:
                    dynamicAdModel.setPosition(jSONObject.optInt(next));
                    continue;
                case 54:
                    dynamicAdModel.setStride(jSONObject.optInt(next));
                    continue;
                case 55:
                    dynamicAdModel.setMaxCount(jSONObject.optInt(next));
                    continue;
                case 56:
                    dynamicAdModel.setWidth(jSONObject.optInt(next));
                    continue;
                case 57:
                    dynamicAdModel.setLayer(jSONObject.optInt(next));
                    continue;
                case 58:
                    dynamicAdModel.setUnit(jSONObject.optString(next));
                    continue;
                case 59:
                    dynamicAdModel.setDescription(jSONObject.optString(next));
                    continue;
                case 60:
                    dynamicAdModel.setReady(jSONObject.optBoolean(next));
                    continue;
                case 61:
                    dynamicAdModel.setOption(jSONObject.optInt(next));
                    continue;
                case 62:
                    dynamicAdModel.setFlags(jSONObject.optInt(next));
                    continue;
                case 63:
                    dynamicAdModel.setLevel(jSONObject.optInt(next));
                    continue;
                case 64:
                    // Suffix and timestamp are set directly here, without the key check fromJson
                    // makes before writing them.
                    dynamicAdModel.setSuffix(jSONObject.optString(next));
                    continue;
                case 65:
                    // optLong returns 0 for a value it cannot convert, which replaces any -1 left
                    // by fromJson.
                    dynamicAdModel.setTimestamp(jSONObject.optLong(next));
                    continue;
                case 66:
                    // Indexes 66 and 67 both write enabled, so two different keys control the same
                    // field, and the one visited later wins.
                    dynamicAdModel.setEnabled(jSONObject.optBoolean(next));
                    continue;
                case 67:
                    dynamicAdModel.setEnabled(jSONObject.optBoolean(next));
                    continue;
                // Unrecognised keys are skipped without effect, as are keys for fields with no
                // case here, such as items, tags, order, height and the three stored JSON objects.
                default:
                    continue;
            }
        }
    }
}
