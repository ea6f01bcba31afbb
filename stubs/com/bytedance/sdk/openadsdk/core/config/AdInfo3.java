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

    private com.bykv.vk.openvk.component.video.api.model.VideoModel primaryVideo;
    private com.bykv.vk.openvk.component.video.api.model.VideoModel secondaryVideo;
    private double videoDurationSeconds;

    public com.bykv.vk.openvk.component.video.api.model.VideoModel getPrimaryVideo() { return primaryVideo; }
    public void setPrimaryVideo(com.bykv.vk.openvk.component.video.api.model.VideoModel v) { primaryVideo = v; }
    public com.bykv.vk.openvk.component.video.api.model.VideoModel getSecondaryVideo() { return secondaryVideo; }
    public void setSecondaryVideo(com.bykv.vk.openvk.component.video.api.model.VideoModel v) { secondaryVideo = v; }
    public double getVideoDurationSeconds() { return videoDurationSeconds; }
    public void setVideoDurationSeconds(double v) { videoDurationSeconds = v; }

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
}
