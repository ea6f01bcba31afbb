/*
 * Collects display and timing measurements into an immutable snapshot made through the nested
 * Builder, then turns that snapshot into a JSONObject with toJson. Values pass from Builder fields
 * through static Builder accessors into the private constructor, and several accessors read a
 * field with a different name, so the setter that feeds each snapshot field has to be traced
 * through its accessor. Most builder numbers start at -1, and toJson leaves out a few keys while
 * they still hold -1, while null arrays, strings and the region map are also left out.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.openadsdk.core.view.AdBaseView;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdMetrics {
    /**
     * Filled from setPadding; toJson writes its two entries only when it is non-null with exactly
     * two elements, so an array of any other length is dropped without notice.
     */
    private final int[] primaryRange;
    /**
     * Filled from setMargins through getViewModeValue.
     */
    private final int[] secondaryRange;
    /**
     * Filled from setBounds through getMargins.
     */
    private final int[] tertiaryRange;
    private final int[] quaternaryRange;
    /**
     * The four ratios come from setDelay, setPivot, setHeight and setWidth in that order, and each
     * defaults to -1.0f.
     */
    private final float ratioX;
    private final float ratioY;
    private final float ratioZ;
    private final float ratioW;
    /**
     * Holds the builder's endTime, read through getEndTime.
     */
    private final long timeStart;
    /**
     * Holds the builder's startTime, read through getBounds.
     */
    private final long timeEnd;
    /**
     * widthPx, heightPx and density come from setLevel, setDepth and setRatio; density defaults to
     * -1024 rather than -1, and toJson writes all three whatever their value.
     */
    private final int widthPx;
    private final int heightPx;
    private final int density;
    /**
     * scale takes the public builder field alpha, count takes builder.mode and weight takes
     * builder.scale.
     */
    private final float scale;
    /**
     * The four strings come from setTitle, setSourceUrl, setPlacement and setOwnerName; a null one
     * is left out of the JSON because putOpt skips null values.
     */
    private final String name;
    private final String label;
    private final String tag;
    private final String kind;
    private final int count;
    private final float weight;
    /**
     * Taken from setGravity with a default of 0, and written inside its own nested JSON object
     * together with the region list.
     */
    private final int mode;
    /**
     * The same map object passed to setViewRegions; toJson writes only its values, in ascending
     * key order, and never its keys.
     */
    private SparseArray<AdBaseView.ViewRegion> regions;
    private int indexAlt;
    /**
     * This -1 initializer and the one on flag are always replaced by the constructor, so the
     * builder's own defaults decide whether toJson writes these keys.
     */
    private int index = -1;
    /**
     * Comes from setLabel through getPlacement, and is written only together with flag.
     */
    private String text;
    private int flag = -1;
    /**
     * When true, toJson adds one fixed entry; when false the key is absent rather than false.
     */
    private final boolean enabled;

    /**
     * Builds a new JSONObject on each call; the ratios go in as strings through Float.toString, so
     * -1.0f becomes "-1.0", while the other numbers stay numeric.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            if (primaryRange != null && primaryRange.length == 2) {
                json.putOpt(StringDecryptor.decryptString(new byte[]{}, 242), primaryRange[0])
                        .putOpt(NativeDecoder.decodeString(new byte[]{}, 113), primaryRange[1]);
            }
            if (secondaryRange != null && secondaryRange.length == 2) {
                json.putOpt(StringDecryptor.decryptString(new byte[]{}, 167), secondaryRange[0])
                        .putOpt(NativeDecoder.decodeString(new byte[]{}, 52), secondaryRange[1]);
            }
            if (quaternaryRange != null && quaternaryRange.length == 2) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 164), quaternaryRange[0])
                        .putOpt(StringDecryptor.decryptString(new byte[]{}, 204), quaternaryRange[1]);
            }
            if (tertiaryRange != null && tertiaryRange.length == 2) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 51), tertiaryRange[0])
                        .putOpt(StringDecryptor.decryptString(new byte[]{}, 27), tertiaryRange[1]);
            }
            // The mode object is always written, holding gravity and a region array that is empty
            // when regions is null or holds only null values.
            JSONObject modeObj = new JSONObject();
            JSONArray regionArr = new JSONArray();
            if (regions != null) {
                for (int idx = 0; idx < regions.size(); idx++) {
                    AdBaseView.ViewRegion region = regions.valueAt(idx);
                    // Null values in the map are skipped, so the array can be shorter than
                    // regions.size().
                    if (region != null) {
                        JSONObject regionObj = new JSONObject();
                        regionObj.putOpt(StringDecryptor.decryptString(new byte[]{}, 148), region.x)
                                .putOpt(NativeDecoder.decodeString(new byte[]{}, 191), region.y)
                                .putOpt(NativeDecoder.decodeString(new byte[]{}, 156), region.width)
                                .putOpt(StringDecryptor.decryptString(new byte[]{}, 236), region.height);
                        regionArr.put(regionObj);
                    }
                }
            }
            modeObj.putOpt(StringDecryptor.decryptString(new byte[]{}, 181), mode)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 246), regionArr);
            // If any put in this chain throws, for example putOpt rejecting a NaN or infinite
            // scale or weight, the chain stops and every later key is missing from the returned
            // object.
            json.putOpt(StringDecryptor.decryptString(new byte[]{}, 135), Float.toString(ratioX))
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 15), Float.toString(ratioY))
                    .putOpt(StringDecryptor.decryptString(new byte[]{}, 158), Float.toString(ratioZ))
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 15), Float.toString(ratioW))
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 186), timeStart)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 227), timeEnd)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 225), widthPx)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 97), heightPx)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 251), density)
                    .putOpt(StringDecryptor.decryptString(new byte[]{}, 202), scale)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 219), count)
                    .putOpt(StringDecryptor.decryptString(new byte[]{}, 49), weight).putOpt(StringDecryptor.decryptString(new byte[]{}, 176), modeObj)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 243), name).putOpt(NativeDecoder.decodeString(new byte[]{}, 36), label)
                    .putOpt(NativeDecoder.decodeString(new byte[]{}, 124), tag)
                    .putOpt(StringDecryptor.decryptString(new byte[]{}, 147), kind);
            // These three keys are left out while the value equals -1, the builder default, so an
            // explicit -1 from a setter is left out as well.
            if (indexAlt != -1) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 19), indexAlt);
            }
            if (index != -1) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 2), index);
            }
            // The flag also gates text: with flags left at -1 the value from setLabel is never
            // written, and with flags set a null text is still skipped.
            if (flag != -1) {
                json.putOpt(NativeDecoder.decodeString(new byte[]{}, 202), flag)
                        .putOpt(NativeDecoder.decodeString(new byte[]{}, 167), text);
            }
            // The same looked-up string serves as both key and value.
            if (enabled) {
                json.put(NativeDecoder.decodeString(new byte[]{}, 55), NativeDecoder.decodeString(new byte[]{}, 55));
            }
        }
        catch (Exception ignored){

        }
        // Returned even after an exception, holding every key put before the failure.
        return json;
    }


    /**
     * Copies each builder value once; the arrays and the region map are shared by reference with
     * the builder, so changing them after build also changes this object's JSON.
     */
    private AdMetrics(Builder builder) {
        primaryRange = Builder.getPadding(builder);
        secondaryRange = Builder.getViewModeValue(builder);
        tertiaryRange = Builder.getMargins(builder);
        quaternaryRange = Builder.getInsets(builder);
        ratioX = Builder.getDelay(builder);
        ratioY = Builder.getPivot(builder);
        ratioZ = Builder.getHeight(builder);
        ratioW = Builder.getWidth(builder);
        timeStart = Builder.getEndTime(builder);
        timeEnd = Builder.getBounds(builder);
        widthPx = Builder.getLevel(builder);
        heightPx = Builder.getDepth(builder);
        density = Builder.getRatio(builder);
        scale = builder.alpha;
        name = Builder.getTitle(builder);
        this.label = Builder.getSourceUrl(builder);
        tag = Builder.getPlacementMode(builder);
        kind = Builder.getOwnerName(builder);
        count = builder.mode;
        weight = builder.scale;
        mode = Builder.getGravity(builder);
        regions = Builder.getViewRegions(builder);
        indexAlt = Builder.getDashIndex(builder);
        index = Builder.getOrder(builder);
        text = Builder.getPlacement(builder);
        flag = Builder.getFlags(builder);
        enabled = Builder.isEnabled(builder);
    }

    /**
     * Each setter returns this for chaining, and build may be called more than once, each result
     * reading the builder's values at that moment.
     */
    public static class Builder {
        /**
         * Most numeric fields start at -1 as an unset marker; gravity, alpha, scale and mode start
         * at 0 and ratio at -1024.
         */
        private long startTime = -1;
        private long endTime = -1;
        private int[] padding;
        private int[] bounds;
        private int[] margins;
        private int[] insets;
        private String title;
        private float width = -1.0f;
        private float height = -1.0f;
        private int level = -1;
        private int depth = -1;
        private int ratio = -1024;
        private float delay = -1;
        private float pivot = -1;
        private int gravity;
        private String placement;
        private String sourceUrl;
        private String label;
        private String ownerName;
        /**
         * alpha, scale and mode are public and read directly by the AdMetrics constructor, so they
         * can be assigned without their setters.
         */
        public float alpha;
        public float scale;
        public int mode;
        private int dashIndex = -1;
        private SparseArray<AdBaseView.ViewRegion> viewRegions;
        private int order = -1;
        private int flags = -1;
        private boolean enabled = false;


        /**
         * Returns startTime, which the constructor stores in timeEnd.
         */
        public static long getBounds(Builder builder) {
            return builder.startTime;
        }

        /**
         * Returns label, the value set by setLabel, not placement.
         */
        public static String getPlacement(Builder builder){
            return builder.label;
        }

        public static int getOrder(Builder builder){
            return builder.order;
        }
        public static float getDelay(Builder builder) {
            return builder.delay;
        }

        public static String getSourceUrl(Builder builder) {
            return builder.sourceUrl;
        }

        public static float getWidth(Builder builder) {
            return builder.width;
        }

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static int getFlags(Builder builder){
            return builder.flags;
        }

        public static String getOwnerName(Builder builder) {
            return builder.ownerName;
        }

        public static int[] getInsets(Builder builder) {
            return builder.insets;
        }

        public static int getDepth(Builder builder) {
            return builder.depth;
        }

        public static int getRatio(Builder builder) {
            return builder.ratio;
        }

        /**
         * Returns placement, the value set by setPlacement.
         */
        public static String getPlacementMode(Builder builder) {
            return builder.placement;
        }

        /**
         * Returns bounds from setBounds, not margins.
         */
        public static int[] getMargins(Builder builder) {
            return builder.bounds;
        }

        /**
         * Returns margins from setMargins.
         */
        public static int[] getViewModeValue(Builder builder) {
            return builder.margins;
        }

        public static int getDashIndex(Builder builder){
            return builder.dashIndex;
        }

        /**
         * Returns a raw SparseArray, which the constructor assigns to its typed field without a
         * type check.
         */
        public static SparseArray getViewRegions(Builder builder){
            return builder.viewRegions;
        }

        public static float getHeight(Builder builder) {
            return builder.height;
        }

        /**
         * Returns endTime, which the constructor stores in timeStart.
         */
        public static long getEndTime(Builder builder) {
            return builder.endTime;
        }

        public static int[] getPadding(Builder builder) {
            return builder.padding;
        }

        public static float getPivot(Builder builder) {
            return builder.pivot;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }



        public Builder setPivot(float pivot) {
            this.pivot = pivot;
            return this;
        }

        public Builder setFlags(int flags){
            this.flags = flags;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }


        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setOrder(int order) {
            this.order = order;
            return this;
        }


        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setDelay(float delay) {
            this.delay = delay;
            return this;
        }

        public Builder setRatio(int ratio) {
            this.ratio = ratio;
            return this;
        }

        /**
         * Keeps the caller's array without copying, so later writes to it reach every AdMetrics
         * built from this builder.
         */
        public Builder setMargins(int[] margins) {
            this.margins = margins;
            return this;
        }

        public Builder setInsets(int[] insets) {
            this.insets = insets;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setDashIndex(int dashIndex){
            this.dashIndex = dashIndex;
            return this;
        }

        /**
         * Feeds the text field, which toJson writes only when setFlags gave a value other than -1.
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        /**
         * Feeds timeStart on the built object.
         */
        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setViewRegions(SparseArray<AdBaseView.ViewRegion> viewRegions){
            this.viewRegions = viewRegions;
            return this;
        }

        public Builder setOwnerName(String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setPadding(int[] padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Feeds timeEnd on the built object, through getBounds.
         */
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        public Builder setBounds(int[] bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        /**
         * Passes this builder to the private constructor, which reads every field through the
         * static accessors or directly.
         */
        public AdMetrics build() {
            return new AdMetrics(this);
        }
    }

}
