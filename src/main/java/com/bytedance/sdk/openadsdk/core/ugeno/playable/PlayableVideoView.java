/*
 * Hosts a template-rendered playable video ad card and drives its auto-play and reporting.
 * loadTemplate fetches ads, either from PlayableManager's preloaded results or through AdTracker,
 * and retries on failure until retryLeft runs out. A non-empty result goes through applyAdList and
 * UgenoDataLoader into renderData. Visibility changes and scroll-state callbacks post delayed
 * messages to a main-thread ListenerHandler: message 10081 starts the data source after 5 seconds,
 * and 10082 then shows a reminder toast every 6 seconds while playing stays true. Binding
 * callbacks locate the VideoComponent inside the rendered tree, and reportDuration sends one
 * duration event built from the construction time.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.playable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.ListenerHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastHelper;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.request.AdTracker;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.TemplateWidget;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.UgenoDataLoader;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONException;
import org.json.JSONObject;

public class PlayableVideoView extends TemplateWidget implements ListenerHandler.MessageListener {
    /**
     * Kept so that a VideoComponent bound later by bindVideoComponent receives the pause flag set
     * before it existed.
     */
    private boolean pauseFromExpress;
    private VideoComponent videoComponent;
    private AdLoadListener loadListener;
    /**
     * One-shot guard: reportDuration clears it, so the duration event is sent at most once per
     * instance.
     */
    private boolean reportPending;
    /**
     * Bound to the main looper with this object as listener, so every delayed message lands in
     * handleMessage on the UI thread.
     */
    private final Handler handler;
    /**
     * Set when message 10081 starts the data source and cleared when the view stops being visible;
     * message 10082 keeps rescheduling only while it is true.
     */
    private AtomicBoolean playing;
    /**
     * Construction time; reportDuration pairs it with the send time, so the span covers the
     * widget's whole life.
     */
    private long startTime;

    public PlayableVideoView(Context context, ViewGroup container,
                             PageStayReporter eventReporter, AdInfo3 adInfo, String slotId, int position) {
        super(context, container, eventReporter, adInfo, slotId, position);
        this.pauseFromExpress = false;
        this.reportPending = true;
        this.playing = new AtomicBoolean();
        this.startTime = System.currentTimeMillis();
        handler = new ListenerHandler(Looper.getMainLooper(), this);
    }

    /**
     * Starts auto-play 5 seconds after the call, but only when UgenoUtils reports auto-play
     * enabled for this ad; otherwise nothing is queued.
     */
    public void scheduleAutoPlay() {
        if (UgenoUtils.isAutoPlayEnabled(adInfo)) {
            handler.sendEmptyMessageDelayed(10081, 5000);
        }
    }

    /**
     * Builds two images, each loaded from a decoded resource name, in a vertical LinearLayout
     * inside a ScrollView. The ScrollView fills the container, so the content scrolls when the
     * images are taller than the card.
     */
    public void buildOverlayView() {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView bannerView = new ImageView(context);
        ResourceUtils.loadImage(context, NativeDecoder.decodeString(new byte[]{}, 196), bannerView);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Full width with wrapped height, and 10dp margins on top, left and right only; the bottom
        // image uses the same layout.
        LinearLayout.LayoutParams bannerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bannerLayout.topMargin = ScreenUtils2.dpToPx(context, 10);
        bannerLayout.leftMargin = ScreenUtils2.dpToPx(context, 10);
        bannerLayout.rightMargin = ScreenUtils2.dpToPx(context, 10);
        linearLayout.addView(bannerView, bannerLayout);

        ImageView bottomView = new ImageView(context);
        bottomView.setScaleType(ImageView.ScaleType.FIT_XY);
        ResourceUtils.loadImage(context, NativeDecoder.decode(new byte[]{}, 124), bottomView);
        LinearLayout.LayoutParams bottomLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayout.topMargin = ScreenUtils2.dpToPx(context, 10);
        bottomLayout.leftMargin = ScreenUtils2.dpToPx(context, 10);
        bottomLayout.rightMargin = ScreenUtils2.dpToPx(context, 10);
        linearLayout.addView(bottomView, bottomLayout);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(linearLayout, layoutParams);

        container.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void recordImpression() {
        super.recordImpression();
        PlayableManager.getInstance().release(adInfo);
        cancelAllTimers();
    }

    public void cancelRefreshTimer() {
        handler.removeMessages(10082);
    }

    /**
     * Removes the start message and the reminder message; calling it with nothing queued has no
     * effect.
     */
    public void cancelAllTimers() {
        if (handler != null) {
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }

    /**
     * Timers are cancelled first, so a start or reminder already queued cannot run after the
     * duration is reported.
     */
    public void reportDuration() {
        cancelAllTimers();

        if (reportPending) {
            reportPending = false;

            // Holds the start and end timestamps in milliseconds. A failed put is only logged, so
            // the event is still sent with whatever fields succeeded.
            final JSONObject duration = new JSONObject();
            try {
                duration.put(NativeDecoder.decodeString(new byte[]{}, 114), startTime);
                duration.put(NativeDecoder.decodeString(new byte[]{}, 75), System.currentTimeMillis());
            } catch (JSONException e) {
                Logger2.logException(e);
            }

            // The ReportCallback runs when the event's extra object is built and nests the
            // duration object in it under a decoded key.
            AdEventReporter2.sendCallbackEvent(this.adInfo,
                    NativeDecoder.decodeString(new byte[]{}, 204)
                    , NativeDecoder.decode(new byte[]{}, 174), new ReportCallback() {
                        @Override
                        public void onReport(JSONObject extra) throws JSONException {
                            extra.put(NativeDecoder.decode(new byte[]{}, 101), duration);
                        }
                    });
        }
    }

    /**
     * Caller guarantees a non-empty list, so get(0) cannot go out of range; startIndex and
     * totalCount both take the list size.
     */
    private void applyAdList(@NonNull List<AdInfo3> adList) {
        this.startIndex = adList.size();
        this.totalCount = adList.size();
        this.pendingCount = getRemainingCount();
        AdInfo3 firstAd = adList.get(0);
        if (firstAd != null) {
            this.dataJson = firstAd.getExtraJson();
        }
        this.components = buildComponents(adList);

        // Template data arrives asynchronously. A null result reports error -1 and fails the
        // render with -1; otherwise the data is rendered with the components just built from
        // adList.
        UgenoDataLoader.load(this.templateInfo, new UgenoDataLoader.JsonCallback() {
            @Override
            public void onResult(JSONObject dataJson) {
                if (dataJson == null) {
                    eventReporter.reportError(-1, NativeDecoder.decodeString(new byte[]{}, 203));
                    if (callback != null) {
                        callback.onRenderFailed(-1);
                    }
                } else {
                    renderData(dataJson, components);
                }
            }
        });
    }

    @Override
    public void bindVideoComponent(BaseView<View> rootView) {
        if (rootView == null) {
            return;
        }

        JSONObject data = rootView.getDataJson();
        if (data == null) {
            return;
        }

        int insIdx = data.optInt(NativeDecoder.decodeString(new byte[]{}, 149));
        BaseView<View> insView = rootView.findByTagId(NativeDecoder.decodeString(new byte[]{}, 72) + String.valueOf(insIdx));
        if ((Object) insView instanceof VideoComponent) {
            videoComponent = (VideoComponent) (Object) insView;
            // Applies the stored pause flag before prepare, so a flag set earlier through
            // setPauseFromExpress is honoured from the start.
            videoComponent.setPauseFlag(pauseFromExpress);
            videoComponent.prepare();
        }
    }

    /**
     * Updates both the stored flag and any component already bound; before binding, only the
     * stored flag changes.
     */
    public void setPauseFromExpress(boolean pauseOnBackground) {
        this.pauseFromExpress = pauseOnBackground;
        if (videoComponent != null) {
            videoComponent.setPauseFlag(pauseOnBackground);
        }
    }

    @Override
    public void setPauseFromExpressView(boolean z) {

    }

    @Override
    public List<ComponentItem> createComponents() {
        components = new ArrayList<>();
        JSONObject rawVideoInfo = adInfo.toJson();
        JSONObject playableExtra = UgenoUtils.buildExtra();
        try {
            rawVideoInfo.put(NativeDecoder.decodeString(new byte[]{}, 231), playableExtra);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        components.add(new ComponentItem(rawVideoInfo, NativeDecoder.decode(new byte[]{}, 138).hashCode()));
        return components;
    }

    @Override
    public void loadTemplate() {
        try {
            shownCount = UgenoUtils.getShownCount(adInfo);
            JSONObject extraReport = this.adInfo.getExtraJson();
            loadListener = new AdLoadListener() {
                @Override
                public void onAdsLoaded(boolean success, List<AdInfo3> adList, boolean useCache) {
                    if (!success) {
                        // An unsuccessful load reports error -3 before failing with -3. An empty
                        // or null list, further down, fails with -2 without calling reportError.
                        if (retryLeft.get() <= 0) {
                            eventReporter.reportError(-3, NativeDecoder.decodeString(new byte[]{}, 29));
                            if (callback != null) {
                                callback.onRenderFailed(-3);
                            }
                        } else {
                            retryLeft.decrementAndGet();
                            loadTemplate();
                        }
                        return;
                    }

                    if (adList != null && adList.size() > 0) {
                        applyAdList(adList);
                    } else {
                        if (retryLeft.get() <= 0) {
                            if (callback != null) {
                                callback.onRenderFailed(-2);
                            }
                        } else {
                            retryLeft.decrementAndGet();
                            loadTemplate();
                        }

                    }
                }
            };
            // True when the ad, its template or the template's extra JSON is absent, or when a
            // decoded flag in that extra equals 1; the flag defaults to 0 when absent.
            boolean usePlayableManager = this.adInfo == null
                    || this.adInfo.getUGenoTemplate() == null
                    || this.adInfo.getUGenoTemplate().getExtraJson() == null
                    || this.adInfo.getUGenoTemplate().getExtraJson().optInt(NativeDecoder.decode(new byte[]{}, 199), 0) == 1;

            // PlayableManager已处理时不再请求广告
            if (usePlayableManager && PlayableManager.getInstance().tryDeliverPreloaded(adInfo, loadListener)) {
                return;
            }

            // Reached only when PlayableManager was skipped or declined to deliver, so each
            // attempt issues at most one network request.
            AdTracker.requestAds(this.adInfo, extraReport, loadListener, this.adInfo.getMaterialJson());
        } catch (Exception e) {
            if (retryLeft.get() <= 0) {
                eventReporter.reportError(-3, e.getMessage());
                if (callback != null) {
                    callback.onRenderFailed(-3);
                }
            } else {
                retryLeft.decrementAndGet();
                loadTemplate();
            }
        }
    }

    @Override
    public void resumeVideoComponent(BaseView<View> view) {
        if (view == null) {
            return;
        }
        JSONObject data = view.getDataJson();

        if (data == null) {
            return;
        }

        int index = data.optInt(NativeDecoder.decode(new byte[]{}, 128));
        BaseView<View> insView = view.findByTagId(NativeDecoder.decodeString(new byte[]{}, 27) + String.valueOf(index));
        if ((Object) insView instanceof VideoComponent) {
            VideoComponent videoComponent = (VideoComponent) (Object) insView;
            videoComponent.resume();
        }

    }

    @Override
    public void onRenderSizeChanged(int width, int height) {
        if (height > 0) {
            clickCount.set(1);
        }
    }

    public void onVisibilityChanged(int visibility) {
        // Becoming visible while not playing queues a start 5 seconds later. Becoming anything
        // else stops a running data source and clears both timers, so a later return to visible
        // starts the countdown again.
        if (visibility == View.VISIBLE) {
            if (!playing.get()) {
                //5s后开始自动播放
                handler.sendEmptyMessageDelayed(10081, 5000);
            }
        } else {
            if (playing.get()) {
                if (this.dataSource != null) {
                    this.dataSource.stop();
                }
                playing.set(false);
            }
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The scroll state is passed as if it were a visibility value, so only a state equal to
        // View.VISIBLE (0) schedules auto-play, and any other state stops playback.
        if (UgenoUtils.isAutoPlayEnabled(adInfo)) {
            onVisibilityChanged(newState);
        }
    }

    @Override
    public void onItemExposed(BaseView rootView, int position, View childView, ComponentItem componentItem) {
        // Items are keyed by the hashCode of their data, so each distinct data object is handled
        // only on its first exposure and later exposures are skipped.
        if (componentItem == null || componentItem.getData() == null) {
            return;
        }
        int currHashcode = componentItem.getData().hashCode();
        if (exposureMap.get(currHashcode) == null || !exposureMap.containsKey(currHashcode) ||
                !exposureMap.get(currHashcode)) {
            reportClick(componentItem.getData());

            // Exposure of the item at pendingCount triggers postUpdate on the root view.
            if (position == this.pendingCount) {
                this.postUpdate(rootView);
            }

            exposureMap.put(currHashcode, true);

            // The extra carries the exposure time in milliseconds and the constant 1; it is sent
            // only after onRenderSizeChanged has seen a positive height.
            final JSONObject extra = new JSONObject();
            try {
                extra.put(NativeDecoder.decode(new byte[]{}, 50), System.currentTimeMillis());
                extra.put(NativeDecoder.decode(new byte[]{}, 96), 1);
            } catch (JSONException e) {
                Logger2.logException(e);
            }

            if (clickCount.get() == 1) {
                AdEventReporter2.sendJsonAdEvent(this.adInfo,
                        this.slotId,
                        NativeDecoder.decode(new byte[]{}, 79),
                        extra);
            }
        }
    }

    @Override
    public void bindAdItem(BaseView rootView) {
        if (rootView == null) {
            return;
        }
        AdInfo3 ad;
        // When the data contains a decoded key, the ad is parsed from a nested object; otherwise
        // the whole data object is parsed. handleEvent runs only when parsing yields an ad.
        if (rootView.getDataJson().has(NativeDecoder.decode(new byte[]{}, 28))) {
            ad = AdParser.parse(rootView.getDataJson().optJSONObject(NativeDecoder.decodeString(new byte[]{}, 1)));
        } else {
            ad = AdParser.parse(rootView.getDataJson());
        }
        if (ad != null) {
            this.handleEvent(ad, rootView);
        }
    }

    @Override
    public void onVideoAction(int action) {
        if (videoComponent == null) {
            Logger2.debug(NativeDecoder.decode(new byte[]{}, 157), NativeDecoder.decode(new byte[]{}, 56));
            return;
        }
        if (action != 2) {
            if (action == 3) {
                videoComponent.play();
            }
        } else {
            videoComponent.pause();
        }
    }

    @Override
    public void onVideoLoad() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoPreload() {

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Starts the data source, marks playing, shows a toast and queues the first reminder 6
            // seconds later. With no data source, nothing happens and no reminder is queued.
            case 10081:
                if (this.dataSource != null) {
                    dataSource.start();
                    this.playing.set(true);
                    this.showToast(ResourceUtils.getString(this.context, NativeDecoder.decode(new byte[]{}, 7)));
                    this.handler.sendEmptyMessageDelayed(10082, 6000);
                }
                break;

            // Repeats every 6 seconds while playing is true. For example, visible at 0s means
            // start at 5s and reminders at 11s, 17s and so on until visibility is lost.
            case 10082:
                if (this.playing.get()) {
                    this.showToast(ResourceUtils.getString(this.context, NativeDecoder.decodeString(new byte[]{}, 160)));
                    this.handler.sendEmptyMessageDelayed(10082, 6000);
                } else {
                    this.handler.removeMessages(10082);
                }
                break;
        }
    }

    /**
     * Toasts only while the container exists and is shown, so queued reminders stay silent when
     * the card is off screen.
     */
    public void showToast(String string) {
        if (this.container != null && this.container.isShown()) {
            ToastHelper.show(this.context, string, 0, 49, 0, 60);
        }
    }

    @Override
    public void onRenderFinish() {

    }

    @Override
    public void onAreaChanged(float oldSize, float size, float displaySizePercent, float visibleSizePer, int visibility) {

    }


    @Override
    public void onMuteChanged(boolean z) {

    }

    @Override
    public void onVolumeChanged(float f) {
    }

    @Override
    public void onError(int code, String extra) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public int getPlayProgress() {
        return 0;
    }

    @Override
    public int getVideoStatus() {
        return 0;
    }

    @Override
    public long getActualPlayDuration() {
        return 0;
    }

    @Override
    public void onPlayStatusChanged(int playStatus) {

    }

    @Override
    public void bindPlayable(BaseView<View> rootView) {

    }
}
