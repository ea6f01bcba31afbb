/*
 * Parses an ad's action settings from JSON into an enabled flag, a mode, a size section and a
 * media section. Static helpers take an AdInfo3, reach this object through its getActionInfo(),
 * and return null, 0 or false when the info or its action settings are absent, so callers need no
 * null checks. JSON keys come from NativeDecoder at each read. SizeConfig tests a measured size
 * against minimums and a height-to-width bound, and MediaConfig chooses between a primary and a
 * fallback source URL.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;


import org.json.JSONObject;

public class AdConfig2 {

    // 媒体配置
    private MediaConfig mediaConfig;
    // 大小配置
    private SizeConfig sizeConfig;
    // 模式
    private int mode;
    // 是否启用，默认不启用
    private boolean enabled = false;

    /**
     * A null argument leaves every field at its Java default: disabled, mode 0 and both sections
     * null. Missing keys behave the same way through the opt* calls.
     */
    public AdConfig2(JSONObject jsonObject) {
        if (jsonObject == null) return;
        this.enabled = jsonObject.optBoolean(NativeDecoder.decode(new byte[]{}, 56), false);
        JSONObject sizeJson = jsonObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 242));
        // The size section is read one level down. The outer object must exist, but the inner one
        // may be missing, in which case SizeConfig is still built from null and keeps all its
        // defaults.
        if (sizeJson != null) this.sizeConfig = new SizeConfig(sizeJson.optJSONObject(NativeDecoder.decode(new byte[]{}, 142)));
        JSONObject mediaJson = jsonObject.optJSONObject(NativeDecoder.decode(new byte[]{}, 228));
        // This is the same two-level read as the size section. A MediaConfig built from null has
        // neither source, so isAvailable on it is false.
        if (mediaJson != null) this.mediaConfig = new MediaConfig(mediaJson.optJSONObject(NativeDecoder.decode(new byte[]{}, 37)));
        this.mode = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 71));
    }

    /**
     * 获取媒体配置
     * @param info 广告信息
     * @return 媒体配置
     */
    public static MediaConfig getMediaConfig(AdInfo3 info) {
        if (info == null) return null;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return null;
        return actionInfo.mediaConfig;
    }

    /**
     * 获取大小配置中的额外字符串
     * @param info 广告信息
     * @return 额外字符串
     */
    public static String getSizeValue(AdInfo3 info) {
        if (info == null) return null;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return null;
        SizeConfig sizeConfig = actionInfo.sizeConfig;
        // The result is null when there is no size section or it was built from null. It is an
        // empty string when the section was parsed from an object that lacks the key.
        if (sizeConfig != null) return sizeConfig.getExtra();
        return null;
    }
    /**
     * 获取广告的模式
     */
    public static int getMode(AdInfo3 info) {
        if (info == null) return 0;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return 0;
        return actionInfo.mode;
    }
    /**
     * 判断是否启用且媒体配置有效
     */
    public static boolean isMediaEnabled(AdInfo3 info) {
        if (info == null) return false;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return false;
        // The enabled flag gates the result before the media sources are looked at, so a valid URL
        // alone is not enough.
        if (!actionInfo.enabled) return false;
        MediaConfig mediaConfig = actionInfo.mediaConfig;
        return mediaConfig != null && mediaConfig.isAvailable();
    }
    /**
     * 判断大小配置是否有地址
     */
    public static boolean isSizeConfigValid(AdInfo3 info) {
        if (info == null) return false;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return false;
        return actionInfo.sizeConfig != null && actionInfo.sizeConfig.hasUrl();
    }

    public static SizeConfig getSizeConfig(AdInfo3 info) {
        if (info == null) return null;
        AdConfig2 actionInfo = info.getActionInfo();
        if (actionInfo == null) return null;
        return actionInfo.sizeConfig;
    }

    /**
     * True for version codes 6322 through 6399 and from 6406 upward. For example, 6400 through
     * 6405 return false, as do 6321 and below.
     */
    public static boolean isVersionSupported() {
        return (SdkVersion.versionCode >= 6322 && SdkVersion.versionCode < 6400) ||
                SdkVersion.versionCode >= 6406;
    }

    /**
     * 大小配置
     */
    public static class SizeConfig {
        private int type;
        private String title;
        private String url;
        private int enabled;
        private int minHeight;
        private int minWidth;
        private int maxRatio;
        private String extra;
        private int style;

        /**
         * With a null argument every field keeps its Java default, including style 0 and null
         * strings. The defaults passed to opt* apply only when an object is given.
         */
        public SizeConfig(JSONObject jsonObject) {
            if (jsonObject == null) return;
            this.type = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 102));
            this.title = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 118));
            this.url = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 239));
            this.enabled = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 116), 0);
            this.minHeight = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 110), 0);
            this.minWidth = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 113), 0);
            this.maxRatio = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 207), 0);
            this.extra = jsonObject.optString(NativeDecoder.decode(new byte[]{}, 81));
            this.style = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 121), 2);
        }
        /**
         * 判断是否有地址
         * @return 是否有地址
         */
        public boolean hasUrl() {
            return !TextUtils.isEmpty(this.url);
        }
        /**
         * 获取样式，默认为 2
         */
        public int getStyle() {
            return style;
        }
        /**
         * 是否启用
         */
        public boolean isEnabled() {
            // Only an exact 1 counts as enabled, so 2 or -1 read as disabled.
            return enabled == 1;
        }

        /**
         * 大小是否符合配置
         * <p>
         * 1. minWidth 和 minHeight 如果为 0 ，则不判断
         * <p>
         * 2. maxRatio 如果为 0 ，则不判断
         *
         * @param width  宽度
         * @param height 高度
         */
        public boolean isSizeAllowed(int width, int height) {
            // Both inputs go through ScreenUtils2.pxToDpByDensity with the SDK's context, so the
            // minimums and the ratio are judged on the converted values.
            int widthPx = ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), width);
            int heightPx = ScreenUtils2.pxToDpByDensity(SdkContext.getContext(), height);
            //如果minWidth不为0，且宽度小于minWidth
            if (minWidth != 0 && widthPx < minWidth) {
                return false;
            }
            //如果minHeight不为0，且高度小于minHeight
            if (minHeight != 0 && heightPx < minHeight) {
                return false;
            }
            //如果宽度或高度为0，直接通过
            if (widthPx == 0 || heightPx == 0) {
                return true;
            }
            //高宽比不能小于maxRatio
            float ratio = (float) heightPx / widthPx;
            return !(ratio < maxRatio);
        }
        /**
         * 获取地址
         */
        public String getUrl() {return this.url;}
        /**
         * 获取类型
         */
        public int getType() {return this.type;}
        /**
         * 获取标题
         */
        public String getTitle() {return this.title;}
        /**
         * 获取额外信息
         */
        public String getExtra() {return this.extra;}
    }

    /**
     * 媒体配置
     */
    public static class MediaConfig {
        public SourceInfo primary;
        public SourceInfo fallback;

        public MediaConfig(JSONObject mediaJson) {
            if (mediaJson == null) return;
            // Whenever an object is given, both sources are created even if their sub-objects are
            // missing. A missing source then just has a null url and level 0.
            this.primary = new SourceInfo(mediaJson.optJSONObject(NativeDecoder.decode(new byte[]{}, 55)));
            this.fallback = new SourceInfo(mediaJson.optJSONObject(NativeDecoder.decode(new byte[]{}, 120)));
        }
        public static class SourceInfo {
            public String url;
            public int level;

            public SourceInfo(JSONObject mediaJson) {
                if (mediaJson == null) return;
               this.url = mediaJson.optString(NativeDecoder.decode(new byte[]{}, 45));
               this.level = mediaJson.optInt(NativeDecoder.decode(new byte[]{}, 165));
            }
            /**
             * 判断是否有效
             */
            public boolean isValid() { return !TextUtils.isEmpty(this.url); }
        }
        /**
         * 获取等级，优先取 primary，都没有时返回 0
         */
        public int getSize() {
            if (primary != null) {
                return primary.level;
            } else if (fallback != null) {
                return fallback.level;
            } else {
                return 0;
            }
        }
        /**
         * 判断是否有有效的地址
         */
        public boolean isAvailable() {
            // The fallback is checked first, but either source with a non-empty URL makes the
            // section available.
            if (fallback != null && fallback.isValid()) return true;
            return primary != null && primary.isValid();
        }
        /**
         * 获取url地址，这里会判断标志位以及存在的情况会进行取舍
         */
        public String getUrl(boolean isHigh) {
            // With isHigh true, a valid primary URL wins; otherwise the fallback is preferred and
            // primary is the last resort. For example, with both URLs set, getUrl(true) gives
            // primary and getUrl(false) gives fallback. With neither set, the result is an empty
            // string.
            if (isHigh && primary != null && primary.isValid()) return this.primary.url;
            if (fallback != null && fallback.isValid()) return this.fallback.url;
            if (primary != null && primary.isValid()) return this.primary.url;
            return "";
        }
    }
}
