// Stand-in for an ad SDK internal not in the sources: a reward page's play-again entry (its state and actions).
package com.bytedance.sdk.openadsdk.core.component.reward.business.overlay;

public interface ConfigEntry {
    void setStarted(boolean started);

    boolean isStarted();

    void setCount(int count);

    void setRewardFlag(boolean rewarded);

    void setRewardAmount(int amount);

    boolean isFinished();

    boolean isReady();

    boolean handleAction(int which);

    void checkReward();

    String getExtraInfo();

    void setExtraInfo(String info);

    String getExtraData();

    void setExtraData(String data);

    String toJson();

    void restoreState(String json);

    void destroy();
}
