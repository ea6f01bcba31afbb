/*
 * Renders one ad through a ugeno template into a host container and routes the template's widget
 * events into click reporting and ad handling. The constructor creates a UgenoRenderer and
 * registers this object as its event and render listener, and as its visibility listener when the
 * ad carries JSON info. loadTemplate builds the subclass's components and loads the template JSON;
 * renderData then attaches the root view and an optional slide-hint overlay and notifies the
 * ViewStateListener. handleEvent either toggles video playback or reports the first interaction,
 * then passes the ad to an AdLinkHandler or straight to startRender. Set the callback, extras and
 * overlay flag before loadTemplate, because the render path only reads them once it completes.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.widget.image.ImageWidget;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.appinfo.ClickSourceAware;
import com.bytedance.sdk.openadsdk.core.appinfo.PrefixHelper;
import com.bytedance.sdk.openadsdk.core.click.AdConfig;
import com.bytedance.sdk.openadsdk.core.render.video.BaseAdRenderer;
import com.bytedance.sdk.openadsdk.core.deeplink.AdLinkHandler;
import com.bytedance.sdk.openadsdk.core.clickfilter.report.PlayEventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device.AdInfoUtils;
import com.bytedance.sdk.openadsdk.core.config.AdMetrics;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.config.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdStatsManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.MaterialUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressInteractionListener;
import com.bytedance.sdk.openadsdk.core.preload.ClickHandlerFactory;
import com.bytedance.sdk.openadsdk.core.click.base.AdExtraData;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;
import com.bytedance.sdk.openadsdk.core.tasks.AdTaskManager.ProgressCache;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.common.CachedTemplateWidget;
import com.bytedance.sdk.openadsdk.core.ugeno.common.SlideTouchListener;
import com.bytedance.sdk.openadsdk.core.ugeno.playable.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.ViewStateListener;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateRequest;
import com.bytedance.sdk.openadsdk.v.ImageLoader;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 ugeno 模板渲染广告视图的抽象基类
 */
public abstract class TemplateWidget implements WidgetVisibilityListener, WidgetRenderListener, WidgetEventListener,
        ExpressInteractionListener {
    public UgenoRefreshable dataSource;
    public Context context;
    public ViewGroup container;
    public PageStayReporter eventReporter;
    public TemplateRequest templateInfo;
    public AdInfo3 adInfo;
    public List<ComponentItem> components;
    public BaseView<View> rootWidget;
    public JSONObject dataJson;
    public ViewStateListener callback;
    /**
     * Created empty in the constructor and not read elsewhere in this class.
     */
    public Map<Integer, Boolean> exposureMap;
    public BaseView<View> currentWidget;
    /**
     * Shared click counter. reportClick puts it into both of its events, and while requireClicks
     * is true it skips the second event if the counter is zero.
     */
    public AtomicInteger clickCount;
    /**
     * startIndex, totalCount and shownCount feed getRemainingCount only.
     */
    public int startIndex;
    public int totalCount;
    public int shownCount;
    public String slotId;
    public Map<String, Object> extraParams;
    public ReadyCallback readyCallback;
    public int pendingCount;
    /**
     * Makes the click report and the two callback events in handleEvent fire once, on the first
     * event that is not a play/pause toggle.
     */
    private boolean firstLoad = true;
    private UgenoRenderer renderManager;
    /**
     * Built by createOverlayView and reached through getOverlayLayout, so the touch listener and
     * the delayed hide act on the same view.
     */
    private FrameLayout overlayLayout;
    /**
     * Read only when the template finishes loading, so it has no effect if set after rendering.
     */
    private boolean overlayEnabled;
    /**
     * While true, reportClick returns before its second event whenever clickCount is zero.
     */
    private boolean requireClicks = true;
    public AtomicInteger retryLeft = new AtomicInteger(2);

    public TemplateWidget(Context context, ViewGroup container, PageStayReporter reporter, AdInfo3 adInfo, String slotId,
            int nativeAdMode) {
        this.context = context;
        this.container = container;
        this.eventReporter = reporter;
        this.adInfo = adInfo;
        this.slotId = slotId;
        // adInfo is dereferenced at once, so a null ad throws here. The template request is taken
        // from the ad itself.
        this.templateInfo = adInfo.getUGenoView();
        this.clickCount = new AtomicInteger(); // 初始化点击计数器
        this.exposureMap = new HashMap<>();
        this.renderManager = new UgenoRenderer(this.context, this.eventReporter, adInfo, slotId, nativeAdMode);
        this.renderManager.setEventListener((WidgetEventListener) this);
        this.renderManager.setRenderListener((WidgetRenderListener) this);
        // Without JSON info the visibility listener is never registered, so onSetVisible is not
        // wired for such ads.
        if (this.adInfo.getJsonInfo() != null) {
            this.renderManager.setVisibilityListener((WidgetVisibilityListener) this);
        }
    }

    // 滑动引导浮层：GIF + 文案，滑动时切换到下一项
    @SuppressLint("ClickableViewAccessibility")
    private View createOverlayView() {
        // The new layout replaces any earlier overlay stored in the field, so calling this twice
        // leaves the first overlay unreachable through getOverlayLayout.
        overlayLayout = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(18.0F);
        background.setColor(Color.parseColor(NativeDecoder.decodeString(new byte[] {}, 128)));
        background.setShape(GradientDrawable.RECTANGLE);
        overlayLayout.setBackground(background);
        // The image arrives asynchronously. Until the load succeeds the GifView stays empty, and
        // on failure it simply stays empty.
        final GifView gifView = new GifView(context);
        ImageLoader.with(PrefixHelper.applyPrefix(StringDecryptor.decryptString(new byte[] {}, 225)))
                .setResultType(3)
                .setConfig(Bitmap.Config.RGB_565)
                .load(new ImageCallback() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(ImageResponse response) {
                        Object data = response.getData();
                        // Byte data is played as a GIF when the response says so; otherwise it is
                        // decoded into a plain drawable. Non-byte data and decode errors leave the
                        // view unchanged.
                        try {
                            if (data instanceof byte[]) {
                                if (response.isGif()) {
                                    gifView.setGifData((byte[]) data, false);
                                    return;
                                }
                                Drawable drawable = MaterialUtils.decodeDrawable((byte[]) data, 0);
                                gifView.setImageDrawable(drawable);
                            }
                        } catch (Throwable e) {
                            // 图片解析失败时忽略
                        }
                    }

                    @Override
                    @ATSMethod(2)
                    public void onFailed(int code, String msg, Throwable e) {
                    }
                });
        // The image is a 120dp centred square lifted by a 10dp bottom margin. The hint text below
        // it is centred with a 70dp top margin, so the two stack vertically.
        int gifSize = ScreenUtils2.dpToPx(context, 120.0F);
        FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(gifSize, gifSize);
        gifParams.gravity = Gravity.CENTER;
        gifParams.bottomMargin = ScreenUtils2.dpToPx(context, 10.0F);
        gifView.setLayoutParams(gifParams);
        overlayLayout.addView(gifView);
        TextView hintView = new TextView(context);
        hintView.setText(StringDecryptor.decryptString(new byte[] {}, 10));
        hintView.setTextSize(14.0F);
        hintView.setTypeface(Typeface.SERIF, Typeface.BOLD);
        hintView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[] {}, 87)));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER;
        textParams.topMargin = ScreenUtils2.dpToPx(context, 70.0F);
        hintView.setLayoutParams(textParams);
        overlayLayout.addView(hintView);
        // Cancelling the gesture only hides the overlay. Sliding also advances the list and
        // reports an event.
        overlayLayout.setOnTouchListener(new SlideTouchListener(context, new SlideTouchListener.SlideListener() {
            @Override
            public void onCancel() {
                getOverlayLayout(TemplateWidget.this).setVisibility(View.GONE);
            }

            @Override
            public void onSlide() {
                BaseView<View> current = TemplateWidget.this.currentWidget;
                // Only a RecyclerComponent with a created view is scrolled, and its view is
                // assumed to be a RecyclerView. Position 1 moves the list to its second item.
                if (current instanceof RecyclerComponent && current.getView() != null) {
                    ((RecyclerView) TemplateWidget.this.currentWidget.getView()).scrollToPosition(1);
                }
                TemplateWidget self = TemplateWidget.this;
                // Refreshes whatever widget is current after the scroll, on the thread pool via
                // postUpdate.
                self.postUpdate(self.currentWidget);
                getOverlayLayout(TemplateWidget.this).setVisibility(View.GONE);
                AdEventReporter2.sendCallbackEvent(TemplateWidget.this.adInfo,
                        StringDecryptor.decryptString(new byte[] {}, 161),
                        StringDecryptor.decryptString(new byte[] {}, 212), (ReportCallback) null);
            }
        }, 200));
        // Hides the overlay after 3000 ms even if it was never touched.
        overlayLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getOverlayLayout(TemplateWidget.this).setVisibility(View.GONE);
            }
        }, 3000L);
        return overlayLayout;
    }

    /**
     * These static accessors let the anonymous listeners and other classes in the package reach
     * private members. Note that getOverlayView builds a fresh overlay on every call.
     */
    public static View getOverlayView(TemplateWidget widget) {
        return widget.createOverlayView();
    }

    public static FrameLayout getOverlayLayout(TemplateWidget widget) {
        return widget.overlayLayout;
    }

    public static boolean isOverlayEnabled(TemplateWidget widget) {
        return widget.overlayEnabled;
    }

    public static UgenoRenderer getRenderManager(TemplateWidget widget) {
        return widget.renderManager;
    }

    public static void invokeStartRender(TemplateWidget widget, AdInfo3 info, BaseView view) {
        widget.startRender(info, view);
    }

    // 剩余可展示数量，不小于 0
    public int getRemainingCount() {
        // Subtracts the smaller of shownCount and startIndex from totalCount and clamps at 0. For
        // example, total 10, start 3, shown 5 gives 10 - 3 = 7; shown 2 gives 10 - 2 = 8; total 2,
        // start 5, shown 6 gives -3, clamped to 0.
        int shown = shownCount;
        int start = this.startIndex;
        return Math.max(shown < start ? totalCount - shown : totalCount - start, 0);
    }

    /**
     * Called once per loadTemplate; the list is stored in components and handed to the renderer
     * with the template JSON.
     */
    public abstract List<ComponentItem> createComponents();

    /**
     * A null JSON result is reported as error -1. An exception thrown while building components or
     * starting the load is reported as -3 with its message. In both cases the callback, if set,
     * gets onRenderFailed with the same code.
     */
    public void loadTemplate() {
        try {
            components = createComponents();
            UgenoDataLoader.load(templateInfo, new UgenoDataLoader.JsonCallback() {
                @Override
                public void onResult(JSONObject json) {
                    if (json != null) {
                        renderData(json, components);
                    } else {
                        eventReporter.reportError(-1, StringDecryptor.decryptString(new byte[] {}, 62));
                        if (callback != null)
                            callback.onRenderFailed(-1);
                    }
                }
            });
        } catch (Exception e) {
            eventReporter.reportError(-3, e.getMessage());
            if (callback != null)
                callback.onRenderFailed(-3);
        }
    }

    public void recordImpression() {
        // Uses the ad's sort order, or 0 when no ad is set.
        AdStatsManager.onShow(this.adInfo != null ? this.adInfo.getSortOrder() : 0);
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }

    public void renderData(JSONObject json, List<ComponentItem> components) {
        // The open report is sent and the interaction listener is registered before rendering, so
        // events from the rendered tree reach this object.
        eventReporter.reportOpen();
        renderManager.setInteractionListener((ExpressInteractionListener) this);
        renderManager.render(json, components, new ExpressUGTemplateListener() {
            @Override
            public void onTemplateLoaded(BaseView<View> root) {
                // rootWidget and currentWidget are what isVideoVisible and the overlay's slide
                // handler later read.
                rootWidget = root;
                currentWidget = getRenderManager(TemplateWidget.this).getCurrentWidget();
                // The root view is sized by the template's own integer width and height.
                container.addView(root.getView(), new FrameLayout.LayoutParams(
                        root.getWidthInt(), root.getHeightInt()));
                // The 200dp overlay is added after the root, so it is drawn on top of it, centred.
                if (isOverlayEnabled(TemplateWidget.this)) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ScreenUtils2.dpToPx(context, 200.0F), ScreenUtils2.dpToPx(context, 200.0F));
                    lp.gravity = Gravity.CENTER;
                    container.addView(getOverlayView(TemplateWidget.this), lp);
                }
                // The host is told of success only after the root and any overlay are attached.
                if (callback != null) {
                    callback.onRenderSuccess(root.getView());
                }
                AdEventReporter2.sendCallbackEvent(adInfo, slotId,
                        NativeDecoder.decodeString(new byte[] {}, 104),
                        (ReportCallback) null);
            }

            @Override
            public void onTemplateFailed(int code, String msg) {
                if (callback != null) {
                    callback.onRenderFailed(code);
                }
            }
        });

    }

    public void setCallback(ViewStateListener callback) {
        this.callback = callback;
    }

    /**
     * Stored here and forwarded to the renderer, which the constructor always creates.
     */
    public void setDataSource(UgenoRefreshable dataSource) {
        this.dataSource = dataSource;
        UgenoRenderer renderer = this.renderManager;
        if (renderer != null) {
            renderer.setDataSource(dataSource);
        }
    }

    // 更新正在展示的视图
    public void postUpdate(BaseView root) {
        // Runs an UpdateRootTask for the given widget on the thread pool, not on the calling
        // thread.
        ThreadPool.execute(new UpdateRootTask(
                this, NativeDecoder.decodeString(new byte[] {}, 7),
                root));

    }

    /**
     * Returns null rather than an empty list for a null or empty input.
     */
    public List<ComponentItem> buildComponents(List<AdInfo3> list) {
        if (list != null && list.size() > 0) {
            List<ComponentItem> items = new ArrayList<>();
            for (AdInfo3 info : list) {
                ComponentItem item = new ComponentItem();
                JSONObject data = info.toJson();
                try {
                    // Adds template extras taken from this widget's own adInfo, not from the
                    // item's ad. If the put fails, the item is kept without that field.
                    data.put(StringDecryptor.decryptString(new byte[] {}, 145), AdInfoUtils.getTemplateExtra(adInfo));
                } catch (JSONException e) {
                    // 写入失败时忽略
                }
                // Every item gets the same type id, the hash of one fixed string.
                item.setTypeId(StringDecryptor.decryptString(new byte[] {}, 223).hashCode());
                item.setData(data);
                items.add(item);
            }
            return items;
        }
        return null;
    }

    @Override
    public void onSetVisible(BaseView view) {
        final AdInfo3 info = this.adInfo;
        if (info == null) {
            return;
        }
        if (info.getJsonInfo() != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void handleEvent(AdInfo3 info, BaseView widget) {
        // A widget whose text matches a fixed value acts as a play/pause toggle. It finds the
        // video component under its parent by a tag built from a fixed prefix plus the ad's logo
        // value, flips playing, swaps the image, and returns without any reporting.
        if (TextUtils.equals(widget.getText(), NativeDecoder.decodeString(new byte[] {}, 174))) {
            BaseView<View> parent = widget.getParentFactory();
            if (parent != null) {
                BaseView<View> video = parent.findByTagId(new StringBuilder(StringDecryptor.decryptString(
                        new byte[] {}, 131))
                                .append(info.getLogo()).toString());
                if (video instanceof VideoComponent) {
                    VideoComponent mVideoComponent = (VideoComponent) video;
                    if (mVideoComponent.isPlaying()) {
                        mVideoComponent.setPlaying(false);
                        if (widget instanceof ImageWidget) {
                            ((ImageWidget) widget)
                                    .setImage(ResourceUtils
                                            .getDrawable(this.context, NativeDecoder.decodeString(new byte[] {}, 151)));
                        }
                    } else {
                        mVideoComponent.setPlaying(true);
                        if (widget instanceof ImageWidget) {
                            ((ImageWidget) widget)
                                    .setImage(ResourceUtils
                                            .getDrawable(this.context, NativeDecoder.decodeString(new byte[] {}, 206)));
                        }
                    }
                }
            }
            return;
        }
        // The click report uses this.adInfo and extraParams and can be turned off for that ad. The
        // two callback events always fire and use the event's info.
        if (firstLoad) {
            if (!UgenoUtils.isClickReportDisabled(this.adInfo))
                reportEvent(this.adInfo, this.extraParams);
            AdEventReporter2.sendCallbackEvent(info, this.slotId,
                    NativeDecoder.decodeString(new byte[] {}, 150),
                    (ReportCallback) null);
            AdEventReporter2.sendCallbackEvent(info, this.slotId,
                    StringDecryptor.decryptString(new byte[] {}, 235),
                    (ReportCallback) null);
            firstLoad = false;
        }
        // Applies the template style before link handling or startRender, so both see it on info.
        applyPlayState(info);
        // Cached widgets tag the event's ad and copy this widget's template request onto it.
        if (this instanceof CachedTemplateWidget) {
            info.setJz(1);
            if (this.adInfo != null) {
                info.setUGenoView(this.adInfo.getUGenoView());
            }
        }

        // When the link check passes, LinkResultListener receives the handler's result and the
        // completion callback does nothing. Otherwise the click goes straight to startRender.
        if (AdLinkHandler.checkAdAllowed(info, true)) {
            AdLinkHandler h = new AdLinkHandler(info, context);
            h.setStateListener(new LinkResultListener(this, info, widget));
            h.runWithDelay(new AdLinkHandler.LinkDoneListener() {
                @Override
                public void onDone() {
                }
            });
        } else {
            startRender(info, widget);
        }
    }

    /**
     * Adopts the template's style only for types 0 and 5; a null at any step leaves info
     * unchanged.
     */
    private void applyPlayState(AdInfo3 info) {
        if (info != null) {
            TemplateInfo template = info.getUGenoTemplate();
            if (template != null) {
                JSONObject styleJson = template.getStyleJson();
                if (styleJson != null) {
                    AdStyleConfig style = AdStyleConfig.parse(styleJson);
                    if (style != null && (style.getType() == 0 || style.getType() == 5)) {
                        info.setAdStyleConfig(style);
                    }
                }
            }
        }
    }

    private void startRender(AdInfo3 info, BaseView widget) {
        // The ad type comes from this widget's adInfo, while the click config is built from the
        // event's info.
        String adTypeName = AdUtils2.getAdTypeName(adInfo);
        int adpType = AdUtils2.getTypeCodeFromUrlInt(adTypeName);
        AdConfig config = new AdConfig(context, info, adTypeName, adpType);
        Map<String, Object> extra = config.getHandler(PlayEventReporter.class).getExtraData();
        // The widget text is stored first, so extraParams overwrite it if they use the same key.
        extra.put(NativeDecoder.decodeString(new byte[] {}, 221), widget.getText());
        if (extraParams != null) {
            extra.putAll(extraParams);
        }
        // Captured for the download listener, so progress is filed under the event ad's unique
        // key.
        String extraKey = info.getUniqueKey();
        AdExtraData adExtraData = ClickHandlerFactory.create(context, info,
                adTypeName, false);
        config.getHandler(BaseAdRenderer.class).setDownloadHelper(adExtraData);
        config.addHandler(null, new ClickEventInfo());
        if (adExtraData != null) {
            adExtraData.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    if (l > 0L) {
                        // Percentage is computed in long before the cast, for example 500 of 2000
                        // bytes gives 25. A non-positive total skips the update, which avoids
                        // division by zero. State codes are 4 for failed, 2 for active, 3 for
                        // paused, 1 for idle, 5 for finished and 6 for installed.
                        int percentage = (int) (l1 * 100L / l);
                        ProgressCache.updateProgress(extraKey, 4, percentage);
                    }
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    if (l > 0L) {
                        int percentage = (int) (l1 * 100L / l);
                        ProgressCache.updateProgress(extraKey, 2, percentage);
                    }
                }

                @Override
                public void onIdle() {
                    ProgressCache.updateProgress(extraKey, 1, 0);
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                    if (l > 0L) {
                        int percentage = (int) (l1 * 100L / l);
                        ProgressCache.updateProgress(extraKey, 3, percentage);
                    }
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    ProgressCache.updateProgress(extraKey, 5, 100);
                }

                @Override
                public void onInstalled(String s, String s1) {
                    ProgressCache.updateProgress(extraKey, 6, 100);
                }
            });
        }
        // Only contexts implementing ClickSourceAware are told the click source, which is 2.
        if (context instanceof ClickSourceAware) {
            ((ClickSourceAware) context).setClickSource(2);
        }
    }

    /**
     * Does nothing for null JSON or JSON that AdParser cannot turn into an ad.
     */
    public void reportClick(JSONObject json) {
        if (json == null)
            return;
        AdInfo3 adClickInfo = AdParser.parse(json);
        if (adClickInfo == null)
            return;
        String adTypeName = AdUtils2.getAdTypeName(adInfo);
        Map<String, Object> extra = new HashMap<>();
        extra.put(NativeDecoder.decodeString(new byte[] {}, 69), clickCount);
        // The first event is posted unconditionally, with the counter object itself under its key.
        AdEventReporter2.postReportAdEvent(adClickInfo, adTypeName, extra, null);
        ManufacturerStrategy.getInstance().loadConfig();
        // Click stats use this widget's ad sort order, or 0 with no ad.
        AdStatsManager.onClick(this.adInfo != null ? this.adInfo.getSortOrder() : 0);
        JSONObject extraObj = new JSONObject();
        try {
            // This early return comes after the stats are recorded, so only the timestamped second
            // event depends on the click count.
            if (requireClicks && this.clickCount.get() == 0) {
                return;
            }
            extraObj.put(NativeDecoder.decodeString(new byte[] {}, 25), this.clickCount);
            extraObj.put(NativeDecoder.decodeString(new byte[] {}, 183),
                    System.currentTimeMillis());
            AdEventReporter2.sendEventWithCallback(adClickInfo, adTypeName,
                    NativeDecoder.decodeString(new byte[] {}, 99), extraObj, null);
        } catch (JSONException e) {
            // A failed put is logged and the second event is not sent.
            Logger2.error(e);
        }
    }

    public void setExtraParams(Map<String, Object> params) {
        this.extraParams = params;
    }

    public void setReadyCallback(ReadyCallback cb) {
        this.readyCallback = cb;
    }

    /**
     * Does nothing without an ad. Device density values come from the SDK context rather than this
     * widget's context.
     */
    private void reportEvent(AdInfo3 info, Map<String, Object> extraParams) {
        if (info == null)
            return;
        String adTypeName = AdUtils2.getAdTypeName(info);
        int densityDpi = ScreenUtils2.getDensityDpi(SdkContext.getContext());
        float density = ScreenUtils2.getDensity(SdkContext.getContext());
        float scaledDensity = ScreenUtils2.getScaledDensity(SdkContext.getContext());
        // Position, size and timing fields are all -1 and the ratio is -1024. Orientation is 1 in
        // portrait and 2 otherwise, and densityDpi, density and scaledDensity fill mode, alpha and
        // scale.
        AdMetrics metric = new AdMetrics.Builder()
                .setWidth(-1.0f)
                .setHeight(-1.0f)
                .setPivot(-1.0f)
                .setDelay(-1.0f)
                .setStartTime(-1L)
                .setEndTime(-1L)
                .setDepth(-1)
                .setLevel(-1)
                .setRatio(-1024)
                .setGravity(AdSdkManager.getInstance().isPortrait() ? 1 : 2)
                .setMode(densityDpi)
                .setAlpha(density)
                .setScale(scaledDensity)
                .build();
        AdEventReporter2.reportAdClick(NativeDecoder.decodeString(new byte[] {}, 37), info, metric, adTypeName, true, extraParams,
                -1, false);
    }

    /**
     * Stored by setReadyCallback.
     */
    public interface ReadyCallback {
        void onReady();
    }

    /**
     * Returns false if nothing has rendered, the tagged widget is missing, it has no view, or the
     * view is not VISIBLE. Only the view's own visibility flag is checked, not its ancestors'.
     */
    public boolean isVideoVisible() {
        if (this.rootWidget != null) {
            BaseView<View> video = this.rootWidget
                    .findByTagId(NativeDecoder.decodeString(new byte[] {}, 97));
            if (video != null) {
                View view = video.getView();
                return view != null && (view.getVisibility() == View.VISIBLE);
            }
        }
        return false;
    }
}
