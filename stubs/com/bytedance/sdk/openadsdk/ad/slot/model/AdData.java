// Stand-in for an ad SDK internal not in the sources: the ad slot of one request (size, count, ids, extras),
package com.bytedance.sdk.openadsdk.ad.slot.model;

// built by its Builder or read from the host's value array (kept as given; its keys are the SDK's).
import android.util.SparseArray;

public class AdData {
    int adCount;
    int adType;
    String adUnit;
    boolean autoPlay;
    String codeId;
    float expressHeight;
    float expressWidth;
    String extra;
    int[] extras;
    /** The slot's extra parameters (getExtras); the builder's setExtras takes the slot's int ids. */
    java.util.Map<String, Object> extraParams;
    int height;
    String imageUrl;
    int level;
    String mediaId;
    boolean muted;
    int orientation;
    int position;
    String slotId;
    String source;
    int subType;
    String tag;
    String title;
    String userId;
    int width;
    int imgAcceptedWidth;
    int imgAcceptedHeight;
    String deviceKey;
    String landingUrl;
    double rating;
    long storageTotal;
    String macAddress;
    String downloadUrl;
    String sessionId;
    String adMarkup;
    private final SparseArray<Object> values;

    public AdData() { this(null); }
    public AdData(SparseArray<Object> values) { this.values = values == null ? new SparseArray<>() : values; }
    /** The host's value array this slot was made from (empty if built here). */
    public SparseArray<Object> getValues() { return values; }
    public int getAdCount() { return adCount; }
    public int getAdType() { return adType; }
    public String getAdUnit() { return adUnit; }
    public boolean isAutoPlay() { return autoPlay; }
    public String getCodeId() { return codeId; }
    public float getExpressHeight() { return expressHeight; }
    public float getExpressWidth() { return expressWidth; }
    public String getExtra() { return extra; }
    public java.util.Map<String, Object> getExtras() { return extraParams; }
    public int getHeight() { return height; }
    public String getImageUrl() { return imageUrl; }
    public int getLevel() { return level; }
    public String getMediaId() { return mediaId; }
    public boolean isMuted() { return muted; }
    public int getOrientation() { return orientation; }
    public int getPosition() { return position; }
    public String getSlotId() { return slotId; }
    public String getSource() { return source; }
    public int getSubType() { return subType; }
    public String getTag() { return tag; }
    public String getTitle() { return title; }
    public String getUserId() { return userId; }
    public int getWidth() { return width; }
    public int getImgAcceptedWidth() { return imgAcceptedWidth; }
    public int getImgAcceptedHeight() { return imgAcceptedHeight; }
    public String getDeviceKey() { return deviceKey; }
    public String getLandingUrl() { return landingUrl; }
    public double getRating() { return rating; }
    public long getStorageTotal() { return storageTotal; }
    public String getMacAddress() { return macAddress; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getSessionId() { return sessionId; }
    public String getAdMarkup() { return adMarkup; }
    String requestId;
    public String getRequestId() { return requestId; }

    public static class Builder {
        private final AdData data = new AdData();
        public Builder() {}
        public Builder(AdData from) {
            data.adCount = from.adCount;
            data.adType = from.adType;
            data.adUnit = from.adUnit;
            data.autoPlay = from.autoPlay;
            data.codeId = from.codeId;
            data.expressHeight = from.expressHeight;
            data.expressWidth = from.expressWidth;
            data.extra = from.extra;
            data.extras = from.extras;
            data.extraParams = from.extraParams;
            data.height = from.height;
            data.imageUrl = from.imageUrl;
            data.level = from.level;
            data.mediaId = from.mediaId;
            data.muted = from.muted;
            data.orientation = from.orientation;
            data.position = from.position;
            data.slotId = from.slotId;
            data.source = from.source;
            data.subType = from.subType;
            data.tag = from.tag;
            data.title = from.title;
            data.userId = from.userId;
            data.width = from.width;
            data.imgAcceptedWidth = from.imgAcceptedWidth;
            data.imgAcceptedHeight = from.imgAcceptedHeight;
            data.deviceKey = from.deviceKey;
            data.landingUrl = from.landingUrl;
            data.rating = from.rating;
            data.storageTotal = from.storageTotal;
            data.macAddress = from.macAddress;
            data.downloadUrl = from.downloadUrl;
            data.sessionId = from.sessionId;
            data.adMarkup = from.adMarkup;
        }
        public Builder setAdCount(int v) { data.adCount = v; return this; }
        public Builder setAdType(int v) { data.adType = v; return this; }
        public Builder setAdUnit(String v) { data.adUnit = v; return this; }
        public Builder setAutoPlay(boolean v) { data.autoPlay = v; return this; }
        public Builder setCodeId(String v) { data.codeId = v; return this; }
        public Builder setExpressHeight(float v) { data.expressHeight = v; return this; }
        public Builder setExpressWidth(float v) { data.expressWidth = v; return this; }
        public Builder setExtra(String v) { data.extra = v; return this; }
        public Builder setExtras(int[] v) { data.extras = v; return this; }
        public Builder setHeight(int v) { data.height = v; return this; }
        public Builder setImageUrl(String v) { data.imageUrl = v; return this; }
        public Builder setLevel(int v) { data.level = v; return this; }
        public Builder setMediaId(String v) { data.mediaId = v; return this; }
        public Builder setMuted(boolean v) { data.muted = v; return this; }
        public Builder setOrientation(int v) { data.orientation = v; return this; }
        public Builder setPosition(int v) { data.position = v; return this; }
        public Builder setSlotId(String v) { data.slotId = v; return this; }
        public Builder setSource(String v) { data.source = v; return this; }
        public Builder setSubType(int v) { data.subType = v; return this; }
        public Builder setTag(String v) { data.tag = v; return this; }
        public Builder setTitle(String v) { data.title = v; return this; }
        public Builder setUserId(String v) { data.userId = v; return this; }
        public Builder setWidth(int v) { data.width = v; return this; }
        public AdData build() {
            AdData out = new AdData();
            out.adCount = data.adCount;
            out.adType = data.adType;
            out.adUnit = data.adUnit;
            out.autoPlay = data.autoPlay;
            out.codeId = data.codeId;
            out.expressHeight = data.expressHeight;
            out.expressWidth = data.expressWidth;
            out.extra = data.extra;
            out.extras = data.extras;
            out.extraParams = data.extraParams;
            out.height = data.height;
            out.imageUrl = data.imageUrl;
            out.level = data.level;
            out.mediaId = data.mediaId;
            out.muted = data.muted;
            out.orientation = data.orientation;
            out.position = data.position;
            out.slotId = data.slotId;
            out.source = data.source;
            out.subType = data.subType;
            out.tag = data.tag;
            out.title = data.title;
            out.userId = data.userId;
            out.width = data.width;
            out.imgAcceptedWidth = data.imgAcceptedWidth;
            out.imgAcceptedHeight = data.imgAcceptedHeight;
            out.deviceKey = data.deviceKey;
            out.landingUrl = data.landingUrl;
            out.rating = data.rating;
            out.storageTotal = data.storageTotal;
            out.macAddress = data.macAddress;
            out.downloadUrl = data.downloadUrl;
            out.sessionId = data.sessionId;
            out.adMarkup = data.adMarkup;
            return out;
        }
    }
    private String cacheKey;
    public String getCacheKey() { return cacheKey; }
    private Object loadType;
    /** How the host asked for the ad (read by LoadTypeConverter). */
    public Object getLoadType() { return loadType; }
    private int score;
    public int getScore() { return score; }
}
