/*
 * Runs a reward-video page that shows a swipeable run of ads: the page's own ad first, then extra
 * ads parsed from its ad message when the cache policy allows it. initData builds the SwiperAdItem
 * list, createLayout makes a MultiAdRewardLayout and stores it in rewardLayout, and bindLayout
 * hands the list to that layout. Lifecycle callbacks forward start, pause, resume and stop to the
 * layout, and several of them cast rewardLayout directly, so they rely on createLayout having run
 * first. Countdown and skip seconds come from frequency config minus offset. The reward reported
 * in stats, page info and JSON is read from the ad at the layout's current index.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.CachePolicy;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.ClosableRewardDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase.Result2;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.MultiAdRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.swiper.SwiperAdItem;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.frequency.ShowCounter;
import com.bytedance.sdk.openadsdk.core.AdParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个视频的布局
 */
public class RewardMultiPage extends BaseRewardPage {

    /**
     * Items the layout shows, in order: index 0 is always the page's own ad, added first in
     * initData, and parsed extra ads follow in message order. getCurrentReward indexes this list
     * with the layout's current position.
     */
    private final List<SwiperAdItem> swiperList = new ArrayList<>();
    /**
     * Subtracted from the configured counts in getMaxSkipSeconds and getCountdownSeconds; nothing
     * in this class changes it from 0.
     */
    private int offset = 0;

    public RewardMultiPage(TTBaseVideoActivity activity, AdInfo3 adInfo) {
        super(activity, adInfo);
    }


    /**
     * Returns true when the ad may use this page; reports and returns false once the show quota is reached.
     */
    public static boolean checkAdEligible(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }

        // The ad is eligible only when the cache-policy mode check passes and the show limit for
        // its style is not yet reached.
        if (CachePolicy.checkMode(adInfo)) {
            // The counter key is the ad style as a string, so every ad of the same style shares
            // one limit.
            if (ShowCounter.isLimitReached(String.valueOf(AdUtils2.getAdStyle(adInfo)))) {
                JSONObject extraObject = new JSONObject();
                try {
                    extraObject.put(StringDecryptor.decryptString(new byte[]{}, 201), adInfo.getSceneTag());
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
                EventReporter.getInstance().reportAdPayload(adInfo, NativeDecoder.decodeString(new byte[]{}, 214), extraObject);
                AdEventReporter2.sendTrackEvent(adInfo, AdUtils2.getAdTypeName(adInfo),
                        StringDecryptor.decryptString(new byte[]{}, 147), null);
                return false;
            }
            return true;
        }
        return false;

    }

    public void resetPlayback() {
        // Casts without a type check, unlike onPause and showEndCard, which skip other layout
        // types.
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardLayout instanceof MultiAdRewardLayout) {
            MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
            rewardLayout1.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.start();
    }

    @Override
    public void setVisible(boolean isVisibleToUser) {
        super.setVisible(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout is stopped before each item is destroyed.
        rewardLayout.stop();
        if (swiperList != null) {
            for (DrawItem item : swiperList) {
                item.destroy();
            }
        }
    }

    @Override
    public int getRewardType() {
        // Same value as getPageCount, which returns 11 for any ad, null included.
        return getPageCount(adInfo);
    }

    public static int getPageCount(AdInfo3 adInfo) {
        return 11;
    }

    @Override
    public void initData() {
        super.initData();
        // The page's own ad is created with the last flag true; extra ads get false.
        SwiperAdItem currentAdSwiper = new SwiperAdItem(activity, adInfo, sourceTag, isFullScreen(),  true);
        currentAdSwiper.setListener(listener);
        swiperList.add(currentAdSwiper);


        // When the policy rejects the ad, the list keeps only the page's own ad.
        if (!CachePolicy.isEligible(adInfo)) {
            return;
        }

        try {
            JSONArray adm2 = new JSONArray(adInfo.getAdMessage());
            List<AdInfo3> adInfoList = new ArrayList<>();

            for (int i = 0; i < adm2.length(); i++) {
                JSONObject ad = adm2.getJSONObject(i);
                AdInfo3 ad2 = AdParser.parse(ad);
                adInfoList.add(ad2);
            }

            // Holds the page ad followed by the extras and is used only for the mixed check.
            List<AdInfo3> sorted = new ArrayList<>();
            sorted.add(adInfo);
            sorted.addAll(adInfoList);

            // If the combined list is not mixed, no extra items are added.
            if (!CachePolicy.isMixed(sorted)) {
                return;
            }

            for (int i = 0; i < adInfoList.size(); i++) {
                SwiperAdItem swiper = new SwiperAdItem(activity, adInfoList.get(i), sourceTag, isFullScreen(),  false);
                swiper.setListener(listener);
                swiperList.add(swiper);
            }


        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        // Playback start restarts the layout, just as onStart does.
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.start();
    }

    @Override
    public void showEndCard() {
        super.showEndCard();
        if (rewardLayout instanceof MultiAdRewardLayout) {
            MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
            rewardLayout1.stop();
        }
    }

    public void pauseVideo() {
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.pause();
    }

    @Override
    public boolean canSkip() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isMultiVideo() {
        return true;
    }

    @Override
    public void bindLayout() {
        // Setup runs before the items are set; a layout of another type gets setup but no items.
        rewardLayout.setup(true);
        if (getRewardLayout() != null) {
            getRewardLayout().setItems(swiperList);
        }

        // Hides the activity's controls, since this page draws its own.
        this.activity.setControlsVisible(false, true);
    }

    /**
     * Returns null instead of throwing when rewardLayout is not a MultiAdRewardLayout.
     */
    private MultiAdRewardLayout getRewardLayout() {
        RewardLayout layoutInstance = this.rewardLayout;
        if (layoutInstance instanceof MultiAdRewardLayout) {
            return (MultiAdRewardLayout) layoutInstance;
        } else {
            return null;
        }
    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public int getCountdownOffset() {
        return offset;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        MultiAdRewardLayout rewardLayout1 = (MultiAdRewardLayout) rewardLayout;
        rewardLayout1.resume();
    }

    @Override
    public boolean needShowBar() {
        return false;
    }

    @Override
    public int getMaxSkipSeconds() {
        // Example: a retry count of 30 with offset 0 gives 30 seconds.
        int retryCount = FrequencyConfig2.getRetryCount(adInfo);
        return retryCount - offset;
    }

    @Override
    public int getCountdownSeconds(boolean isLastPage) {
        // The last page counts down to the skip limit; other pages use the resolved count, e.g. a
        // resolved count of 15 with offset 0 gives 15.
        if (isLastPage) {
            return getMaxSkipSeconds();
        } else {
            return FrequencyConfig2.getResolvedCount(adInfo) - offset;
        }
    }

    @Override
    public View createView() {
        // A full-size (-1 is MATCH_PARENT) transparent container that the layout fills later.
        FrameLayout container = new FrameLayout(activity);
        container.setId(2114387959);
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.setBackgroundColor(0);
        return container;
    }


    @Override
    public void onReset() {
        // After a reset, the skip, close and sound controls stay disabled.
        topBar.setSkipEnabled(false);
        topBar.setCloseEnabled(false);
        topBar.setSoundEnabled(false);
    }

    @Override
    public void fillStatMap(Map<String, Object> map) {
        super.fillStatMap(map);
        // Adds the reward of the ad currently shown to the stat map.
        map.put(NativeDecoder.decodeString(new byte[]{}, 183), getCurrentReward());
    }

    @Override
    public RewardLayout createLayout(boolean isLandscape) {
        MultiAdRewardLayout adInterActRewardLayout = new MultiAdRewardLayout(activity, adInfo,  isLandscape);
        // The layout is scaled from the screen width and height.
        adInterActRewardLayout.setScale(new float[]{screenWidth, screenHeight});
        // Stored in the field so the lifecycle and reward methods reach the same instance.
        rewardLayout = adInterActRewardLayout;
        return adInterActRewardLayout;
    }

    @Override
    public Result2 showCloseDialog(RewardCallback callback) {
        // Playback pauses before the dialog; confirm and cancel resume it, close does not.
        activity.pauseForDialog();
        RewardDialogBase dialog = new ClosableRewardDialog( activity, adInfo);
        dialog.setExtraInfo(getDialogConfig());
        return dialog.showDialog(new RewardCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                if (callback != null) {
                    callback.onConfirm();
                }
                activity.resumeFromDialog();
                // After confirm, reports an event with value 0 and an empty extra string.
                activity.getEventReporter().reportEvent(NativeDecoder.decodeString(new byte[]{}, 238), 0, "");
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onCancel();
                }

                activity.resumeFromDialog();
            }
        });
    }

    @Override
    public void bindContentView(View rootView) {
        super.bindContentView(rootView);
    }

    @Override
    public void addPageInfo(Map<String, Object> info) {
        super.addPageInfo(info);
        // Same current-reward value as in fillStatMap and addPageJson.
        info.put(StringDecryptor.decryptString(new byte[]{}, 50), getCurrentReward());
    }

    @Override
    public void addPageJson(JSONObject extra) {
        super.addPageJson(extra);
        try {
            extra.put(NativeDecoder.decodeString(new byte[]{}, 205), getCurrentReward());
        } catch (JSONException e) {
            // A JSON failure is only logged and leaves extra without this key.
            Logger2.logException(e);
        }
    }

    /**
     * Follows layout index to item, item to ad, ad to ping info, and returns the ping's retry
     * count. Any null link or out-of-range index gives 0; e.g. index 2 with two items returns 0.
     */
    private int getCurrentReward() {
        MultiAdRewardLayout rewardLayout = (MultiAdRewardLayout) this.rewardLayout;
        if (rewardLayout == null) {
            return 0;
        }
        int currentPosition = rewardLayout.getCurrentIndex();
        if (currentPosition < 0 || currentPosition >= swiperList.size()) {
            return 0;
        }
        DrawItem drawItem = swiperList.get(currentPosition);
        if (drawItem == null) {
            return 0;
        }
        AdInfo3 drawAd = drawItem.getAdInfo();
        if (drawAd == null) {
            return 0;
        }
        CachePolicy ping = drawAd.getPingInfo();
        if (ping == null) {
            return 0;
        }
        return ping.getRetryCount();
    }

}
