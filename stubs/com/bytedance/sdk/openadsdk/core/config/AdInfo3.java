// Stand-in for the ad SDK's internal ad model (MaterialMeta; not in the sources): holds the parts of one ad
// that the config readers of this package ask for, and writes them back as JSON through their own writers.
// Only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.config;


import org.json.JSONObject;

public class AdInfo3 {
    private AdConfig dislikeInfo;
    private AdStyleConfig adStyleConfig;
    private KeyedConfig gameInfo;
    private SwitchConfig feedbackInfo;
    private AdConfig3 adExtra;
    private int statusBarHeight;
    private float reportExtras;
    private String uniqueKey;
    private String slotName;
    private String adMessage;

    public AdConfig getDislikeInfo() { return dislikeInfo; }
    public void setDislikeInfo(AdConfig v) { dislikeInfo = v; }
    public AdStyleConfig getAdStyleConfig() { return adStyleConfig; }
    public void setAdStyleConfig(AdStyleConfig v) { adStyleConfig = v; }
    public KeyedConfig getGameInfo() { return gameInfo; }
    public void setGameInfo(KeyedConfig v) { gameInfo = v; }
    public SwitchConfig getFeedbackInfo() { return feedbackInfo; }
    public void setFeedbackInfo(SwitchConfig v) { feedbackInfo = v; }
    public AdConfig3 getAdExtra() { return adExtra; }
    public void setAdExtra(AdConfig3 v) { adExtra = v; }
    public int getStatusBarHeight() { return statusBarHeight; }
    public void setStatusBarHeight(int v) { statusBarHeight = v; }

    public float getReportExtras() { return reportExtras; }
    public void setReportExtras(float v) { reportExtras = v; }
    public String getUniqueKey() { return uniqueKey; }
    public void setUniqueKey(String v) { uniqueKey = v; }
    public String getSlotName() { return slotName; }
    public void setSlotName(String v) { slotName = v; }
    public String getAdMessage() { return adMessage; }
    private int showCount;
    public int getShowCount() { return showCount; }
    private boolean playableAd;
    public static boolean isPlayableAd(AdInfo3 adInfo) { return adInfo != null && adInfo.playableAd; }
    private boolean downloading;
    public boolean isDownloading() { return downloading; }
    private int videoFlag;
    public int getVideoFlag() { return videoFlag; }
    private int slotPosition;
    public int getSlotPosition() { return slotPosition; }
    private int orientation;
    public int getOrientation() { return orientation; }
    private ConfigValue adConfig;
    public ConfigValue getAdConfig() { return adConfig; }
    private int splashMode;
    public int getSplashMode() { return splashMode; }
    private int shakeLevel;
    public int getShakeLevel() { return shakeLevel; }
    private String actionUrl;
    public String getActionUrl() { return actionUrl; }
    private long lastShowTime;
    public long getLastShowTime() { return lastShowTime; }
    private long appExtra;
    public long getAppExtra() { return appExtra; }
    private String buttonText;
    public String getButtonText() { return buttonText; }
    public void setAdMessage(String v) { adMessage = v; }

    // The ad's further parts, as its readers in this package and the click/page code ask for them.
    private AdFlagConfig adStyle;
    private FrequencyConfig2 shareInfo;
    private AdSwitchConfig2 rewardInfo;
    private AdSettings interactionExtra;
    private TrackingInfo interactionInfo;
    private NativeAdInfo pingInfoValue;
    private com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo ugenoTemplate;
    private boolean clickable = true;
    private int bannerMode;
    private int adErrorCode;
    private int sceneId;
    private String deepLinkUrl;
    private String placeholderOrId;
    private String title;

    public AdFlagConfig getAdStyle() { return adStyle; }
    public void setAdStyle(AdFlagConfig v) { adStyle = v; }
    public FrequencyConfig2 getShareInfo() { return shareInfo; }
    public void setShareInfo(FrequencyConfig2 v) { shareInfo = v; }
    public AdSwitchConfig2 getRewardInfo() { return rewardInfo; }
    public void setRewardInfo(AdSwitchConfig2 v) { rewardInfo = v; }
    public AdSettings getInteractionExtra() { return interactionExtra; }
    public void setInteractionExtra(AdSettings v) { interactionExtra = v; }
    public TrackingInfo getInteractionInfo() { return interactionInfo; }
    public void setInteractionInfo(TrackingInfo v) { interactionInfo = v; }
    private String interactionJson;
    /** The interaction parameters as the load check hands them back (raw JSON text). */
    public String getInteractionJson() { return interactionJson; }
    public void setInteractionInfo(String v) { interactionJson = v; }
    private String cacheTag;
    public String getCacheTag() { return cacheTag; }
    private com.bytedance.sdk.openadsdk.media.model.track.TrackConfig trackConfig;
    public com.bytedance.sdk.openadsdk.media.model.track.TrackConfig getTrackConfig() { return trackConfig; }
    public NativeAdInfo getPingInfoValue() { return pingInfoValue; }
    public void setPingInfoValue(NativeAdInfo v) { pingInfoValue = v; }
    public com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo getUGenoTemplate() { return ugenoTemplate; }
    public void setUGenoTemplate(com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo v) { ugenoTemplate = v; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean v) { clickable = v; }
    public int getBannerMode() { return bannerMode; }
    public void setBannerMode(int v) { bannerMode = v; }
    public int getAdErrorCode() { return adErrorCode; }
    public void setAdErrorCode(int v) { adErrorCode = v; }
    public int getSceneId() { return sceneId; }
    public void setSceneId(int v) { sceneId = v; }
    public String getDeepLinkUrl() { return deepLinkUrl; }
    public void setDeepLinkUrl(String v) { deepLinkUrl = v; }
    public String getPlaceholderOrId() { return placeholderOrId; }
    public void setPlaceholderOrId(String v) { placeholderOrId = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    /** The title without surrounding blanks ("" when there is none). */
    public String getTrimmedTitle() { return title == null ? "" : title.trim(); }
    private String appPackage;
    public String getAppPackage() { return appPackage; }
    public void setAppPackage(String v) { appPackage = v; }
    private String displayName;
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String v) { displayName = v; }
    private int gameBundle;
    public int getGameBundle() { return gameBundle; }
    public void setGameBundle(int v) { gameBundle = v; }
    private boolean allowCache;
    public boolean isAllowCache() { return allowCache; }
    public void setAllowCache(boolean v) { allowCache = v; }
    private String sessionTag;
    public String getSessionTag() { return sessionTag; }
    public void setSessionTag(String v) { sessionTag = v; }
    private String buildFallbackKey;
    public String getBuildFallbackKey() { return buildFallbackKey; }
    public void setBuildFallbackKey(String v) { buildFallbackKey = v; }
    private String downloadUrl;
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String v) { downloadUrl = v; }
    private boolean closeable;
    private PageInfo pageInfo;
    public PageInfo getPageInfo() { return pageInfo; }
    public void setPageInfo(PageInfo v) { pageInfo = v; }
    private boolean confirmOpen;
    public boolean shouldConfirmOpen() { return confirmOpen; }
    public void setConfirmOpen(boolean v) { confirmOpen = v; }
    private int reportMode;
    public int getReportMode() { return reportMode; }
    public void setReportMode(int v) { reportMode = v; }
    private boolean validFlag;
    public boolean isValidFlag() { return validFlag; }
    public void setValidFlag(boolean v) { validFlag = v; }
    public boolean isCloseable() { return closeable; }
    public void setCloseable(boolean v) { closeable = v; }
    private boolean disabled;
    public boolean isDisabled() { return disabled; }
    public void setDisabled(boolean v) { disabled = v; }
    private String materialId;
    public String getMaterialId() { return materialId; }
    public void setMaterialId(String v) { materialId = v; }

    private com.bykv.vk.openvk.component.video.api.model.VideoModel primaryVideo;
    private com.bykv.vk.openvk.component.video.api.model.VideoModel secondaryVideo;
    private double videoDurationSeconds;

    public com.bykv.vk.openvk.component.video.api.model.VideoModel getPrimaryVideo() { return primaryVideo; }
    public void setPrimaryVideo(com.bykv.vk.openvk.component.video.api.model.VideoModel v) { primaryVideo = v; }
    public com.bykv.vk.openvk.component.video.api.model.VideoModel getSecondaryVideo() { return secondaryVideo; }
    public void setSecondaryVideo(com.bykv.vk.openvk.component.video.api.model.VideoModel v) { secondaryVideo = v; }
    public double getVideoDurationSeconds() { return videoDurationSeconds; }
    public void setVideoDurationSeconds(double v) { videoDurationSeconds = v; }

    private int dualMode;
    private int preloadCount;

    public int getDualMode() { return dualMode; }
    public void setDualMode(int v) { dualMode = v; }
    public int getPreloadCount() { return preloadCount; }
    public void setPreloadCount(int v) { preloadCount = v; }

    /** The ad as JSON: each part present writes itself. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (dislikeInfo != null) dislikeInfo.writeTo(json);
            if (adStyleConfig != null) adStyleConfig.writeToJson(json);
            if (gameInfo != null) gameInfo.writeTo(json);
            if (feedbackInfo != null) feedbackInfo.writeTo(json);
            if (adExtra != null) adExtra.writeJson(json);
        } catch (Exception ignored) {
            // a part that cannot write itself is left out
        }
        return json;
    }
    private String placeholderTag;
    public String getPlaceholderTag() { return placeholderTag; }
    public void setPlaceholderTag(String v) { placeholderTag = v; }
    private com.bytedance.sdk.openadsdk.core.model.AdDispatchInfo adDispatch;
    public com.bytedance.sdk.openadsdk.core.model.AdDispatchInfo getAdDispatch() { return adDispatch; }
    public void setAdDispatch(com.bytedance.sdk.openadsdk.core.model.AdDispatchInfo v) { adDispatch = v; }
    private String sourceText;
    public String getSourceText() { return sourceText; }
    public void setSourceText(String v) { sourceText = v; }
    private int logo;
    public int getLogo() { return logo; }
    public void setLogo(int v) { logo = v; }
    private boolean nf;
    public boolean isNf() { return nf; }
    public void setNf(boolean v) { nf = v; }
    private int pageNum;
    public int getPageNum() { return pageNum; }
    public void setPageNum(int v) { pageNum = v; }
    private String materialName;
    public String getMaterialName() { return materialName; }
    public void setMaterialName(String v) { materialName = v; }
    private String appCategory;
    public String getAppCategory() { return appCategory; }
    public void setAppCategory(String v) { appCategory = v; }
    private java.util.Map<String, Object> extraMap;
    public java.util.Map<String, Object> getExtraMap() { return extraMap; }
    public void setExtraMap(java.util.Map<String, Object> v) { extraMap = v; }
    private String sceneTag;
    public String getSceneTag() { return sceneTag; }
    public void setSceneTag(String v) { sceneTag = v; }
    private org.json.JSONObject parsedJson;
    public org.json.JSONObject getParsedJson() { return parsedJson; }
    public void setParsedJson(org.json.JSONObject v) { parsedJson = v; }
    private TrackingInfo trackingInfo;
    public TrackingInfo getTrackingInfo() { return trackingInfo; }
    public void setTrackingInfo(TrackingInfo v) { trackingInfo = v; }
    private String source;
    public String getSource() { return source; }
    public void setSource(String v) { source = v; }
    private String description;
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    private String appTitle;
    public String getAppTitle() { return appTitle; }
    public void setAppTitle(String v) { appTitle = v; }
    private String packageName;
    public String getPackageName() { return packageName; }
    public void setPackageName(String v) { packageName = v; }
    private AdMaterial3 adMaterial;
    public AdMaterial3 getAdMaterial() { return adMaterial; }
    public void setAdMaterial(AdMaterial3 v) { adMaterial = v; }
    private String sourceAdId;
    public String getSourceAdId() { return sourceAdId; }
    public void setSourceAdId(String v) { sourceAdId = v; }
    private String adId;
    public String getAdId() { return adId; }
    public void setAdId(String v) { adId = v; }
    private int interactionType;
    public int getInteractionType() { return interactionType; }
    public void setInteractionType(int v) { interactionType = v; }
    private int imageMode;
    public int getImageMode() { return imageMode; }
    public void setImageMode(int v) { imageMode = v; }
    private MaterialInfo materialInfo;
    public MaterialInfo getMaterialInfo() { return materialInfo; }
    public void setMaterialInfo(MaterialInfo v) { materialInfo = v; }
    private AdConfigItem deepLinkConfig;
    public AdConfigItem getDeepLinkConfig() { return deepLinkConfig; }
    public void setDeepLinkConfig(AdConfigItem v) { deepLinkConfig = v; }
    private boolean deepLinkEnabled;
    public boolean isDeepLinkEnabled() { return deepLinkEnabled; }
    public void setDeepLinkEnabled(boolean v) { deepLinkEnabled = v; }
    private String cacheKeySuffix;
    public String getCacheKeySuffix() { return cacheKeySuffix; }
    public void setCacheKeySuffix(String v) { cacheKeySuffix = v; }
    private MaterialInfo videoAd;
    public MaterialInfo getVideoAd() { return videoAd; }
    public void setVideoAd(MaterialInfo v) { videoAd = v; }
    private Object requestInfo;
    public Object getRequestInfo() { return requestInfo; }
    public void setRequestInfo(Object v) { requestInfo = v; }
    private com.bytedance.sdk.openadsdk.api.model.ad.AdData materialJson;
    public com.bytedance.sdk.openadsdk.api.model.ad.AdData getMaterialJson() { return materialJson; }
    public void setMaterialJson(com.bytedance.sdk.openadsdk.api.model.ad.AdData v) { materialJson = v; }
    private boolean preload;
    public boolean isPreload() { return preload; }
    public void setPreload(boolean v) { preload = v; }
    private Object jsInfo;
    public Object getJsInfo() { return jsInfo; }
    public void setJsInfo(Object v) { jsInfo = v; }
    private Object extraData;
    public Object getExtraData() { return extraData; }
    public void setExtraData(Object v) { extraData = v; }
    private String format;
    public String getFormat() { return format; }
    public void setFormat(String v) { format = v; }
    private String price;
    public String getPrice() { return price; }
    public void setPrice(String v) { price = v; }
    private boolean endCardShown;
    public boolean isEndCardShown() { return endCardShown; }
    public void setEndCardShown(boolean v) { endCardShown = v; }
    private java.util.List<String> showUrls;
    public java.util.List<String> getShowUrls() { return showUrls; }
    public void setShowUrls(java.util.List<String> v) { showUrls = v; }
    private String creativeId;
    public String getCreativeId() { return creativeId; }
    public void setCreativeId(String v) { creativeId = v; }
    private String requestId;
    public String getRequestId() { return requestId; }
    public void setRequestId(String v) { requestId = v; }
    private String sessionKey;
    public String getSessionKey() { return sessionKey; }
    public void setSessionKey(String v) { sessionKey = v; }
    private String category;
    public String getCategory() { return category; }
    public void setCategory(String v) { category = v; }
    private com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup dislikeGroup;
    public com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup getDislikeGroup() { return dislikeGroup; }
    public void setDislikeGroup(com.bytedance.sdk.openadsdk.core.dislike.model.DislikeGroup v) { dislikeGroup = v; }
    private int renderType;
    public int getRenderType() { return renderType; }
    public void setRenderType(int v) { renderType = v; }
    private AdTimingInfo timingInfo;
    public AdTimingInfo getTimingInfo() { return timingInfo; }
    public void setTimingInfo(AdTimingInfo v) { timingInfo = v; }
    private AdConfigItem configItem;
    public AdConfigItem getConfigItem() { return configItem; }
    public void setConfigItem(AdConfigItem v) { configItem = v; }
    private java.util.List<String> clickUrls;
    public java.util.List<String> getClickUrls() { return clickUrls; }
    public void setClickUrls(java.util.List<String> v) { clickUrls = v; }
    public static boolean isEligible(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    private boolean notClickable;
    public boolean isNotClickable() { return notClickable; }
    public void setNotClickable(boolean v) { notClickable = v; }
    private AdConfigItem playableInfo;
    public AdConfigItem getPlayableInfo() { return playableInfo; }
    public void setPlayableInfo(AdConfigItem v) { playableInfo = v; }
    private int timeoutCount;
    public int getTimeoutCount() { return timeoutCount; }
    public void setTimeoutCount(int v) { timeoutCount = v; }
    private boolean splashPreload;
    public boolean isSplashPreload() { return splashPreload; }
    public void setSplashPreload(boolean v) { splashPreload = v; }
    private org.json.JSONObject mediaJsonValue;
    public org.json.JSONObject getMediaJsonValue() { return mediaJsonValue; }
    public void setMediaJsonValue(org.json.JSONObject v) { mediaJsonValue = v; }
    private long loadTime;
    public long getLoadTime() { return loadTime; }
    public void setLoadTime(long v) { loadTime = v; }
    private long maxAge;
    public long getMaxAge() { return maxAge; }
    private long expireAt;
    public long getExpireAt() { return expireAt; }
    public void setExpireTime(long v) { expireAt = v; }
    public void setMaxAge(long v) { maxAge = v; }
    private PrimaryCard primaryCard;
    private java.util.List<AdMaterial2> adItems;
    /** The ad's main card. */
    public PrimaryCard getPrimaryCard() { return primaryCard; }
    public void setPrimaryCard(PrimaryCard v) { primaryCard = v; }
    /** The ad's items (images or videos). */
    public java.util.List<AdMaterial2> getAdItems() { return adItems; }
    public void setAdItems(java.util.List<AdMaterial2> v) { adItems = v; }

    public static class PrimaryCard extends AdMaterial2 {
        private boolean valid;
        public boolean isValid() { return valid; }
        public void setValid(boolean v) { valid = v; }
        private String id;
        public String getId() { return id; }
    }

    public static class AdItem extends AdMaterial2 {
        private boolean available;
        public boolean isAvailable() { return available; }
        public void setAvailable(boolean v) { available = v; }
    }
    private org.json.JSONObject trackJson;
    public org.json.JSONObject getTrackJson() { return trackJson; }
    public void setTrackJson(org.json.JSONObject v) { trackJson = v; }
    private long downloadStartTime;
    public long getDownloadStartTime() { return downloadStartTime; }
    public void setDownloadStartTime(long v) { downloadStartTime = v; }
    private long serverTime;
    public long getServerTime() { return serverTime; }
    public void setServerTime(long v) { serverTime = v; }
    private boolean adMark;
    private int sf;
    private long wt;
    private String cachedJson;
    public boolean isAdMark() { return adMark; }
    public void setAdMark(boolean v) { adMark = v; }
    public int getSf() { return sf; }
    public void setSf(int v) { sf = v; }
    public long getWt() { return wt; }
    public void setWt(long v) { wt = v; }
    public String getCachedJson() { return cachedJson; }
    public void setCachedJson(String v) { cachedJson = v; }
    private boolean videoAdValid;
    public boolean isVideoAdValid() { return videoAdValid; }
    /** A video ad: one whose primary video is set. */
    public static boolean isVideoAd(AdInfo3 ad) { return ad != null && ad.getPrimaryVideo() != null; }
    /** Whether the ad's video must pass the video check before it is preloaded (not here). */
    public static boolean requiresVideoCheck(AdInfo3 ad) { return false; }
    private int forceCount;
    /** The forced-watch mode (1: 15 s, 2: 30 s). */
    public int getForceCount() { return forceCount; }
    private int refreshInterval;
    public int getRefreshInterval() { return refreshInterval; }
    private int readyState;
    public int getReadyState() { return readyState; }
    private int rewardSkip;
    public int getRewardSkip() { return rewardSkip; }
    private int playState;
    public int getPlayState() { return playState; }
    public void setVideoAdValid(boolean v) { videoAdValid = v; }
    private AdItemInfo downloadInfo;
    public AdItemInfo getDownloadInfo() { return downloadInfo; }
    public void setDownloadInfo(AdItemInfo v) { downloadInfo = v; }
    private String progressRatio;
    public String getProgressRatio() { return progressRatio; }
    public void setProgressRatio(String v) { progressRatio = v; }
    private String sourceTag;
    public String getSourceTag() { return sourceTag; }
    public void setSourceTag(String v) { sourceTag = v; }
    private Object bridgeConfig;
    public Object getBridgeConfig() { return bridgeConfig; }
    public void setBridgeConfig(Object v) { bridgeConfig = v; }
    public static String getUserAgentExtra(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return null; }
    private int mediaExtra;
    public int getMediaExtra() { return mediaExtra; }
    public void setMediaExtra(int v) { mediaExtra = v; }
    private int groupCode;
    public int getGroupCode() { return groupCode; }
    public void setGroupCode(int v) { groupCode = v; }
    private String cacheId;
    public String getCacheId() { return cacheId; }
    public void setCacheId(String v) { cacheId = v; }
    private boolean deepLink;
    public boolean getDeepLink() { return deepLink; }
    public void setDeepLink(boolean v) { deepLink = v; }
    private String landingUrl;
    public String getLandingUrl() { return landingUrl; }
    public void setLandingUrl(String v) { landingUrl = v; }
    private boolean landingDisabled;
    public boolean isLandingDisabled() { return landingDisabled; }
    public void setLandingDisabled(boolean v) { landingDisabled = v; }
    private org.json.JSONObject extraJson;
    public org.json.JSONObject getExtraJson() { return extraJson; }
    public void setExtraJson(org.json.JSONObject v) { extraJson = v; }
    private long checkInfo;
    public long getCheckInfo() { return checkInfo; }
    public void setCheckInfo(long v) { checkInfo = v; }
    private int minDuration;
    public int getMinDuration() { return minDuration; }
    public void setMinDuration(int v) { minDuration = v; }
    private AdMaterial3 rewardDetail;
    public AdMaterial3 getRewardDetail() { return rewardDetail; }
    public void setRewardDetail(AdMaterial3 v) { rewardDetail = v; }
    private String logoUrl;
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String v) { logoUrl = v; }
    private String sourceName;
    public String getSourceName() { return sourceName; }
    public void setSourceName(String v) { sourceName = v; }
    public VideoInfo getVideoInfo() { return new VideoInfo(); }
    /** What getVideoInfo() answers; members as its callers use them. */
    public static class VideoInfo {
        private String privacyKey;
        public String getPrivacyKey() { return privacyKey; }
        private int videoType;
        public int getVideoType() { return videoType; }
    }
    private String targetUrl;
    public String getTargetUrl() { return targetUrl; }
    public void setTargetUrl(String v) { targetUrl = v; }
    private String backupUrl;
    public String getBackupUrl() { return backupUrl; }
    public void setBackupUrl(String v) { backupUrl = v; }
    private int complianceFlag;
    public int getComplianceFlag() { return complianceFlag; }
    public void setComplianceFlag(int v) { complianceFlag = v; }
    private int complianceMode;
    public int getComplianceMode() { return complianceMode; }
    public void setComplianceMode(int v) { complianceMode = v; }
    public static boolean isPlayableSupported(com.bytedance.sdk.openadsdk.core.config.AdInfo3 p0) { return false; }
    public ViewModel getViewModel() { return new ViewModel(); }
    /** What getViewModel() answers; members as its callers use them. */
    public static class ViewModel {
        private boolean firstView;
        public boolean isFirstView() { return firstView; }
        private boolean notFirstView;
        public boolean isNotFirstView() { return notFirstView; }
    }
    private LiveRoomInfo liveRoomInfo;
    public LiveRoomInfo getLiveRoomInfo() { return liveRoomInfo; }
    public void setLiveRoomInfo(LiveRoomInfo v) { liveRoomInfo = v; }
    private String roomId;
    public String getRoomId() { return roomId; }
    public void setRoomId(String v) { roomId = v; }
    private Object reportExtra;
    public Object getReportExtra() { return reportExtra; }
    public void setReportExtra(Object v) { reportExtra = v; }
    private String adKey;
    public String getAdKey() { return adKey; }
    private long cacheSeconds;
    public long getCacheSeconds() { return cacheSeconds; }
    private com.bytedance.sdk.openadsdk.core.config.AdConfig2 actionInfo;
    public com.bytedance.sdk.openadsdk.core.config.AdConfig2 getActionInfo() { return actionInfo; }
    private com.bytedance.sdk.openadsdk.core.model.AppInfo appInfo;
    public com.bytedance.sdk.openadsdk.core.model.AppInfo getComplianceInfo() { return appInfo; }
    private com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig switchConfig;
    public com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig getAppInfo() { return switchConfig; }
    private com.bytedance.sdk.openadsdk.core.config.CachePolicy pingInfo;
    public com.bytedance.sdk.openadsdk.core.config.CachePolicy getPingInfo() { return pingInfo; }
    private com.bytedance.sdk.openadsdk.core.config.FrequencyConfig frequencyConfig;
    public com.bytedance.sdk.openadsdk.core.config.FrequencyConfig getFrequencyConfig() { return frequencyConfig; }
    private com.bytedance.sdk.openadsdk.core.config.TemplateConfig2 templateInfo;
    public com.bytedance.sdk.openadsdk.core.config.TemplateConfig2 getTemplateInfo() { return templateInfo; }
    private com.bytedance.sdk.openadsdk.core.config.WebUrlFilter hxInfo;
    public com.bytedance.sdk.openadsdk.core.config.WebUrlFilter getHxInfo() { return hxInfo; }
    private int skipMode;
    public int getSkipMode() { return skipMode; }
    private int priorityLevel;
    public int getPriorityLevel() { return priorityLevel; }
    private int muteMode;
    public int getMuteMode() { return muteMode; }
    private int prefetchCount;
    public int getPrefetchCount() { return prefetchCount; }
    private boolean playFromBridge;
    public void setPlayFromBridge(boolean a0) { playFromBridge = a0; }
    private java.lang.String imageUrls;
    public java.lang.String getImageUrls() { return imageUrls; }
    private int loadStatus;
    public void setLoadStatus(int a0) { loadStatus = a0; }
    private long resultCode;
    public void setResultCode(long a0) { resultCode = a0; }
    public static boolean isValidAd(AdInfo3 adInfo) { return adInfo != null; }
    private boolean bidding;
    public boolean isBidding() { return bidding; }
    private boolean fixedClick;
    public boolean isFixedClick() { return fixedClick; }
    private int sortOrder;
    public int getSortOrder() { return sortOrder; }
    private int widthPercent;
    public int getWidthPercent() { return widthPercent; }
    private com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest ugenoView;
    public com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest getUGenoView() { return ugenoView; }
    public void setUGenoView(com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest v) { ugenoView = v; }
    private org.json.JSONObject jsonInfo;
    public org.json.JSONObject getJsonInfo() { return jsonInfo; }
    private int jz;
    public void setJz(int v) { jz = v; }
    public void setSortOrder(int v) { sortOrder = v; }
    private int preloadMode;
    public int getPreloadMode() { return preloadMode; }
    public void setPreloadMode(int v) { preloadMode = v; }
    private int sourceType;
    public void setSourceType(int v) { sourceType = v; }
    private String tag;
    public void setTag(String v) { tag = v; }
    private String clickUrl;
    public void setClickUrl(String v) { clickUrl = v; }
    private boolean hidden;
    public void setHidden(boolean v) { hidden = v; }
    private String rawJson;
    public void setRawJson(String v) { rawJson = v; }
    private String endCard;
    public void setEndCard(String v) { endCard = v; }
    private int displayValue;
    public void setDisplayValue(int v) { displayValue = v; }
    private String displayText;
    public void setDisplayText(String v) { displayText = v; }
    private int extraValue;
    public void setExtraValue(int v) { extraValue = v; }
    private String codeId;
    public String getCodeId() { return codeId; }
    private String placeholderText;
    public String getPlaceholderText() { return placeholderText; }
    private boolean needCheck;
    public boolean isNeedCheck() { return needCheck; }
    private String subtitle;
    public String getSubtitle() { return subtitle; }
    private com.bytedance.sdk.openadsdk.core.model.ImageInfo image;
    public com.bytedance.sdk.openadsdk.core.model.ImageInfo getImage() { return image; }
    private String extraAds;
    public void setExtraAds(String v) { extraAds = v; }
    public void setParsedJson(String v) {
        try { parsedJson = v == null ? null : new org.json.JSONObject(v); } catch (org.json.JSONException e) { parsedJson = null; }
    }
    private int previewMode;
    /** The video preview mode (2: the first minute only). */
    public int getPreviewMode() { return previewMode; }
    private int videoScaleMode;
    public int getVideoScaleMode() { return videoScaleMode; }
    private int flow;
    public int getFlow() { return flow; }
    private int splashTimeout;
    public int getSplashTimeout() { return splashTimeout; }
    private String requestExtra;
    public void setRequestExtra(String v) { requestExtra = v; }
    /** Whether the ad has a primary card. */
    public boolean isPrimaryCard() { return primaryCard != null; }
    private int countdownSeconds;
    public int getCountdownSeconds() { return countdownSeconds; }
    private AdStyleConfig2 styleConfig;
    public AdStyleConfig2 getStyleConfig() { return styleConfig; }
}
