/*
 * Runs a rewarded page as a vertical feed of videos: the main ad is the first item, followed by
 * extra ads parsed from the JSON array in its ad message. The pager callback installed in
 * bindLayout picks the current page, binds its DrawVideo, and preloads the next item. The
 * activity's timer calls onTimerTick, which refreshes the top bar, advances the watched-seconds
 * counter and checks the load timeout. The reward is sent once, when watchedSeconds reaches
 * FrequencyConfig2.getRetryCount. Pause, resume and the close dialog act on the video at the
 * current pager position.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.countdown;

import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.ClosableRewardDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.condition.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawItem;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPager;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawVideo;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardVideoLayout;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.FrequencyConfig2;
import com.bytedance.sdk.openadsdk.res.ResourceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoController extends BaseRewardPage {

    /**
     * Holds the main ad at index 0, then one item per parsed extra ad; it is built in initData and
     * handed to the adapter in bindLayout.
     */
    private final List<DrawItem> drawItems = new ArrayList<>();
    /**
     * Upper bound for the per-tick increment of watchedSeconds. It grows by item durations in
     * advanceProgress and by reported playback in onProgress.
     */
    private int accumulatedDuration = 0;
    /**
     * Drives the countdown texts, the remaining skip time and the one-time reward check.
     */
    private int watchedSeconds = 0;
    /**
     * Item position, derived as pageIndex modulo the item count. For example, with 3 items, page 4
     * maps to item 1.
     */
    private int currentIndex = 0;
    /**
     * Raw pager position, which can exceed the item count. Pause, resume and auto-scroll use it to
     * find or move to a page.
     */
    private int pageIndex = 0;
    /**
     * Highest 1-based page reached so far.
     */
    private int maxPageIndex = 0;
    /**
     * Guards the reward so setRewardStatus and sendReward run at most once per controller.
     */
    private final AtomicBoolean endCardShown = new AtomicBoolean(false);
    private DrawVideo currentVideo;
    /**
     * Set on the first page selection; until then checkTimeout may show the timeout view.
     */
    private final AtomicBoolean pageLoaded = new AtomicBoolean(false);

    public RewardVideoController(TTBaseVideoActivity resource, AdInfo3 info) {
        super(resource, info);
    }

    /**
     * Counts time only while no video is bound or the bound video is inactive. Each such tick adds
     * the current item's positive duration to the cap and raises watchedSeconds by one, but never
     * past the cap. For example, a duration of 5 from a cap of 0 gives a cap of 5, and
     * watchedSeconds goes from 0 to 1.
     */
    private void advanceProgress() {
        if (currentVideo == null || !currentVideo.isActive()) {
            int index = currentIndex;
            int duration = drawItems.get(index).getDuration();
            if (duration > 0) {
                accumulatedDuration += duration;
            }

            // The reward check reads watchedSeconds before this tick's increment, so the reward
            // fires on the tick after the threshold is reached.
            if (FrequencyConfig2.getRetryCount(adInfo) <= watchedSeconds) {
                if (!endCardShown.get()) {
                    activity.setRewardStatus(0);
                    activity.sendReward();
                    endCardShown.set(true);
                }
            }

            if (watchedSeconds < accumulatedDuration) {
                watchedSeconds++;
            }
        }
    }

    /**
     * Passes a null ad and a null video model when the current item is null, and a null player
     * when no video is bound.
     */
    private void updateVideoInfo() {
        AdInfo3 info = null;
        com.bykv.vk.openvk.component.video.api.qv.m player = currentVideo != null ? currentVideo.getPlayer() : null;
        DrawItem item = drawItems.get(currentIndex);
        com.bykv.vk.openvk.component.video.api.m.qv videoModel;
        if (item != null) {
            info = item.getAdInfo();
            videoModel = item.getVideoModel();
        } else {
            videoModel = null;
        }
        videoBinder.bind(info, player, videoModel);
        videoBinder.setParams(activity.getAdClickExtras());
    }

    @Override
    public void addPageInfo(Map<String, Object> map) {
        super.addPageInfo(map);
        // Page value is the 1-based pager position, not the item position.
        map.put(NativeDecoder.decodeString(new byte[]{}, 228), pageIndex + 1);
        if (currentVideo != null) {
            map.put(NativeDecoder.decodeString(new byte[]{}, 37), currentVideo.getMeta());
        }
    }

    @Override
    public void addPageJson(JSONObject json) {
        super.addPageJson(json);
        try {
            // Unlike addPageInfo, this reports the 1-based item position from currentIndex.
            json.put(NativeDecoder.decode(new byte[]{}, 86), currentIndex + 1);
            json.put(NativeDecoder.decode(new byte[]{}, 50), currentVideo.getMeta());
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
    }

    @Override
    public void bindContentView(View contentView) {
        super.bindContentView(contentView);
        currentVideo.bindView(contentView);
    }

    @Override
    public boolean isVideoPlayable() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // The main ad is the first item
        drawItems.add(new DrawItem(activity, adInfo, sourceTag, isLandscape(), true));
        try {
            // If parsing fails partway, the items added before the failure are kept, and the main
            // item is always present.
            JSONArray array = new JSONArray(adInfo.getAdMessage());
            for (int i = 0; i < array.length(); i++) {
                AdInfo3 ad = AdParser.parse(array.getJSONObject(i));
                drawItems.add(new DrawItem(activity, ad, sourceTag, isLandscape(), false));
            }
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }

        // Listeners are attached after the list is complete, so parsed items get the same listener
        // as the main one.
        for (DrawItem item : drawItems) {
            item.setListener(listener);
        }
    }

    @Override
    public void setMute(boolean muted) {
        // Mute is applied both to the bound video and to every item, so items bound later start
        // with the same setting.
        super.setMute(muted);
        if (currentVideo != null) {
            currentVideo.setMute(muted);
        }
        for (DrawItem item : drawItems) {
            item.setMute(muted);
        }
    }

    @Override
    public void onTimerTick() {
        // Buttons are refreshed before advanceProgress, so the countdown shown on a tick uses the
        // count from before that tick's increment.
        updateButtons();
        advanceProgress();
        checkTimeout();
    }

    @Override
    public void bindLayout() {
        // onLayoutReady still runs when the layout is not a RewardVideoLayout; only the adapter
        // and pager wiring are skipped.
        rewardLayout.setup(true);
        if (getLayout() != null) {
            getLayout().getAdapter().setItems(drawItems);
            getLayout().getPager().setCallback(new DrawPager.DrawItemCallback() {
                @Override
                public void onFirstPageReady() {
                    currentIndex = 0;
                    DrawVideo video = (DrawVideo) getLayout().getPageView().getItem(0);
                    bindVideo(video);
                    updateVideoInfo();
                    // Preloads the second item only when one exists; with a single item nothing is
                    // preloaded.
                    if (drawItems.size() > currentIndex + 1) {
                        DrawItem drawItem = drawItems.get(currentIndex + 1);
                        drawItem.preload();
                    }
                    activity.setControlsVisible(false, true);
                }

                @Override
                public void onPageSelected(boolean byUser, int index, boolean empty) {
                    // The slide is reported with the previous page's 1-based position and the meta
                    // of the video being left, before the state moves to the new page.
                    int lasIndex = pageIndex;
                    if (currentVideo != null) {
                        activity.getEventReporter().reportSlide(byUser, lasIndex + 1, currentVideo.getMeta());
                    }
                    pageIndex = index;
                    maxPageIndex = Math.max(maxPageIndex, pageIndex + 1);
                    currentIndex = index % drawItems.size();
                    DrawVideo video = (DrawVideo) getLayout().getPageView().getItem(index);
                    bindVideo(video);

                    getLayout().onPageChanged();
                    pageLoaded.set(true);
                }

                @Override
                public void onPageUnselected(boolean byUser, int index) {
                    DrawVideo video = (DrawVideo) getLayout().getPageView().getItem(index);
                    if (video != null) {
                        video.setSelected(false);
                    }
                }

                // Replaces the play callback on each bind, so only the selected video drives the
                // counters and the progress indicator. A null video clears pageActive but still
                // refreshes the video info.
                private void bindVideo(DrawVideo video) {
                    if (video != null) {
                        currentVideo = video;
                        currentVideo.setSelected(true);
                        currentVideo.setPlayCallback(new PlayCallback() {
                            @Override
                            public Map<String, Object> getEventParams() {
                                return activity.getAdClickExtras();
                            }

                            @Override
                            public void onComplete() {
                                // Auto-advance to the next pager position happens only when the
                                // config flag is enabled.
                                if (FrequencyConfig2.isEnabled(adInfo)) {
                                    if (getLayout() != null) {
                                        getLayout().getPageView().scrollTo(pageIndex + 1);
                                    }
                                }
                            }

                            @Override
                            public void onStalled() {
                                pageActive = false;
                                getLayout().setProgressVisible(true);
                            }

                            @Override
                            public void onPlaying() {
                                pageActive = true;
                                getLayout().setProgressVisible(false);
                            }

                            @Override
                            public void onProgress(int duration) {
                                // Playback progress raises both the cap and watchedSeconds, so
                                // reported playing time counts toward the reward directly.
                                accumulatedDuration += duration;
                                watchedSeconds += duration;
                            }
                        });
                        pageActive = video.isActive();
                        // The loading indicator stays visible until the bound video has started.
                        getLayout().setProgressVisible(!video.isStarted());
                    } else {
                        pageActive = false;
                    }
                    updateVideoInfo();
                }
            });
        }
        onLayoutReady();
    }

    @Override
    public RewardLayout createLayout(boolean inRerun) {
        RewardVideoLayout layout = new RewardVideoLayout(activity, adInfo, inRerun);
        float[] dim = new float[]{screenWidth, screenHeight};
        // Falls back to the default size when either screen dimension is below 10.
        if (dim[0] < 10 || dim[1] < 10) {
            dim = getDefaultSize();
        }
        layout.setSize(dim);
        rewardLayout = layout;
        return layout;
    }

    private void checkTimeout() {
        if (timeConfig.getElapsedSeconds() > FrequencyConfig2.getLoadTimeout(adInfo)) {
            if (getLayout() != null && !pageLoaded.get()) {
                getLayout().showTimeout();
            }
        }
    }

    private void updateButtons() {
        // The bar counts as finished once the remaining time minus the offset is zero or less. For
        // example, remaining 3 with offset 5 gives -2, clamped to 0, so the bar is finished.
        int offset = getCountdownOffset();
        int delta = timeConfig.getRemaining() - offset;
        boolean isSmartBar = Math.max(0, delta) == 0;

        int videoAction = FrequencyConfig2.getVideoAction(adInfo);
        int desc = FrequencyConfig2.getSkipStyle(adInfo);

        int sec = getCountdownSeconds(false);
        String countDown;
        boolean replay;
        // Action 0 selects the first text pair and marks the bar as replayable; any other action
        // selects the second pair without replay. When sec is 0 or below, a fixed text replaces
        // the number.
        if (videoAction == 0) {
            countDown = sec > 0 ? sec + NativeDecoder.decode(new byte[]{}, 81)
                    : NativeDecoder.decodeString(new byte[]{}, 142);
            replay = true;
        } else {
            countDown = sec > 0 ? sec + NativeDecoder.decode(new byte[]{}, 170)
                    : NativeDecoder.decodeString(new byte[]{}, 29);
            replay = false;
        }

        setRewardCount(getCountdownSeconds(true));
        // Once finished, skip style 0 shows the skip control and style 1 shows a skip text
        // instead; closing is allowed as soon as the bar is finished, whatever the style.
        boolean showSkip = isSmartBar && desc == 0;
        String skipText = isSmartBar && desc == 1 ? NativeDecoder.decodeString(new byte[]{}, 254) : null;
        boolean canClose = isSmartBar;
        topBar.updateSkipText(replay, countDown, skipText, showSkip, canClose);
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
        JSONObject json = new JSONObject();
        try {
            // Sends a single false flag to the playback state before resuming the current page's
            // video.
            json.put(NativeDecoder.decode(new byte[]{}, 113), false);
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }
        playback.sendState(json);
        resumeVideo();
    }

    @Override
    public void onSkipAllowed() {
        topBar.setSkipEnabled(true);
        topBar.setTitle(adInfo.getTitle());
        topBar.setCloseEnabled(true);
        topBar.setSoundEnabled(true);
    }

    @Override
    public int getCountdownSeconds(boolean skip) {
        if (skip) {
            return getMaxSkipSeconds();
        } else {
            // Resolved count minus watched time. For example, 30 and 12 give 18; the result can
            // drop below zero once enough time is watched.
            return FrequencyConfig2.getResolvedCount(adInfo) - watchedSeconds;
        }
    }

    @Override
    public int getMaxSkipSeconds() {
        return FrequencyConfig2.getRetryCount(adInfo) - watchedSeconds;
    }

    @Override
    public int getElapsedSeconds() {
        return watchedSeconds;
    }

    @Override
    public int getRewardType() {
        // Always 8, since getDefaultCount ignores its argument.
        return getDefaultCount(adInfo);
    }

    @Override
    public boolean isLandscape() {
        // Orientation value 2 is treated as landscape.
        return adInfo.getOrientation() == 2;
    }

    /**
     * Returns null whenever the current layout is another RewardLayout type; callers check for
     * this except in the pause, resume and callback paths.
     */
    private RewardVideoLayout getLayout() {
        if (rewardLayout instanceof RewardVideoLayout) {
            return (RewardVideoLayout) rewardLayout;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every item before clearing the adapter, so no page view keeps an item that is
        // still playing.
        if (drawItems != null) {
            for (DrawItem item : drawItems) {
                item.release();
            }
        }
        if (getLayout() != null) {
            getLayout().getAdapter().clear();
        }
    }

    @Override
    public void pauseVideo() {
        // Nothing is done once playback is destroyed, not even the base pause.
        if (playback.isDestroyed()) {
            return;
        }
        // A failed page lookup or cast is only logged; the base pause still runs afterwards.
        try {
            DrawVideo video = (DrawVideo) getLayout().getPageView().getItem(pageIndex);
            if (video != null) {
                video.pause();
            }
        } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 48) + e.getMessage());
        }
        super.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        // Unlike pauseVideo, the base resume runs first, and there is no destroyed check.
        super.resumeVideo();
        try {
            DrawVideo video = (DrawVideo) getLayout().getPageView().getItem(pageIndex);
            if (video != null) {
                video.resume();
            }
        } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 148) + e.getMessage());
        }
    }

    @Override
    public boolean isMultiVideo() {
        return true;
    }

    @Override
    public boolean isEndCardSupported() {
        return false;
    }

    @Override
    public View createView() {
        return ResourceFactory.createDrawView(activity);
    }

    @Override
    public RewardDialogBase.Result2 showCloseDialog(RewardCallback callback) {
        // Pauses the activity before the dialog is shown. Cancel and confirm both resume it, but
        // close only forwards to the caller's callback.
        activity.pauseForDialog();
        RewardDialogBase help;
        help = new ClosableRewardDialog(activity, adInfo);
        help.setExtraInfo(getDialogConfig());
        return help.showDialog(new RewardCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    callback.onCancel();
                }
                activity.resumeFromDialog();
            }

            @Override
            public void onConfirm() {
                super.onConfirm();
                if (callback != null) {
                    callback.onConfirm();
                }
                activity.resumeFromDialog();
                // Confirming moves the feed to the next pager position, then reports an event.
                if (getLayout() != null) {
                    getLayout().getPageView().scrollTo(pageIndex + 1);
                }
                activity.getEventReporter().reportEvent(NativeDecoder.decodeString(new byte[]{}, 148), 0, "");
            }

            @Override
            public void onClose() {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    /**
     * True only for a non-null ad that has the override flag and a non-empty ad message, which
     * initData parses as the extra items.
     */
    public static boolean hasVideo(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        if (!FrequencyConfig2.hasOverride(adInfo)) {
            return false;
        }
        String videos = adInfo.getAdMessage();
        return !TextUtils.isEmpty(videos);
    }

    public static int getDefaultCount(AdInfo3 adInfo) {
        return 8;
    }

    /**
     * Callbacks a DrawVideo uses to report completion, progress in seconds, stalls and playback
     * restarts, and to fetch the click extras added to its events.
     */
    public static interface PlayCallback {
        void onComplete();

        void onProgress(int played);

        void onStalled();

        void onPlaying();

        Map<String, Object> getEventParams();
    }
}
