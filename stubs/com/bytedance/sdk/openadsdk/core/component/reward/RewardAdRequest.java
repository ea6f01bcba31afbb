// Stand-in for an ad SDK internal not in the sources: a loaded reward ad and its play-again settings.
package com.bytedance.sdk.openadsdk.core.component.reward;

public class RewardAdRequest implements com.bytedance.sdk.openadsdk.api.ad.model.AdResponse {
    private boolean playAgain;
    private int rewardAmount;
    private int playAgainCount;
    private int scene;
    private String rewardDesc;
    private String rewardTitle;
    private boolean rewardFlag;
    private android.app.Activity activity;

    public void setPlayAgain(boolean v) { playAgain = v; }
    public void setRewardAmount(int v) { rewardAmount = v; }
    public void setPlayAgainCount(int v) { playAgainCount = v; }
    public void setScene(int v) { scene = v; }
    public void setRewardDesc(String v) { rewardDesc = v; }
    public void setRewardTitle(String v) { rewardTitle = v; }
    public void setRewardFlag(boolean v) { rewardFlag = v; }
    public void setActivity(android.app.Activity v) { activity = v; }
    private android.content.Context context;
    private com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo;
    private com.bytedance.sdk.openadsdk.ad.slot.model.AdData adData;
    private boolean cacheOnly;
    private int requestType;
    private long expireTime;
    private boolean preloaded;
    private int state;

    public RewardAdRequest() {}
    public RewardAdRequest(android.content.Context context, com.bytedance.sdk.openadsdk.core.config.AdInfo3 adInfo, com.bytedance.sdk.openadsdk.ad.slot.model.AdData adData) {
        this.context = context;
        this.adInfo = adInfo;
        this.adData = adData;
    }
    public void setCacheOnly(boolean v) { cacheOnly = v; }
    public void setRequestType(int v) { requestType = v; }
    public void setExpireTime(long v) { expireTime = v; }
    public void markPreloaded() { preloaded = true; }
    public void setState(int v) { state = v; }
}
