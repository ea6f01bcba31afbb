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
