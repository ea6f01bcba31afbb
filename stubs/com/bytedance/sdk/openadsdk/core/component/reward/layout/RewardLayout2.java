/** Stand-in for an ad SDK internal not in the sources: the playable reward layout; it loads and shows nothing. */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.component.reward.countdown.BaseRewardPage;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;

import java.util.concurrent.atomic.AtomicInteger;

public class RewardLayout2 extends RewardLayout {
    private final AtomicInteger clickCount = new AtomicInteger(0);
    private boolean dialogVisible;
    private boolean pageVisible;

    public RewardLayout2(Activity activity, AdInfo3 adInfo, boolean rewarded, PageStayReporter reporter, BaseRewardPage.TopBar topBar) {
    }

    public boolean hasPendingDialog() { return false; }
    public void setDialogVisible(boolean visible) { dialogVisible = visible; }
    public void setPageVisible(boolean visible) { pageVisible = visible; }
    public boolean isPlayableLoaded() { return false; }
    public AtomicInteger getClickCount() { return clickCount; }
    public void resetClickCount() { clickCount.set(0); }
    public void updateCountdown(int seconds) {}
    public void onCountdownFinished() {}
    public void onPlayReady() {}
    public boolean consumeClose() { return false; }
}
