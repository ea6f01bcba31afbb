/*
 * Runs an ad load for a click, as an abstract interceptor whose subclasses choose the allowed
 * types, build the result callback, apply status and build the request result. intercept checks
 * isReady, and tryLoad then checks the slot and the network. loadAd asks the host executor whether
 * to proceed, binds a download strategy to the ClickDialogController and tries attemptLoad. If
 * attemptLoad declines, loadAd schedules a delayed dispatchLoad instead. dispatchLoad ends each
 * path by sending the host a type 16 event when there is no callback, or a type 17 result event
 * when there is one. startLoad is a separate entry point whose path depends on mode.
 */
package com.bytedance.sdk.openadsdk.core.action.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.AdDataProvider;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.config.AdDetail;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.event.EventReport;
import com.bytedance.sdk.openadsdk.core.fc.common.AdUtils;
import com.bytedance.sdk.openadsdk.core.interaction.dialog.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AbstractDownloadGuard;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ClickDialogController;
import com.bytedance.sdk.openadsdk.core.fc.dialog.DefaultStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.PreloadStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.ReuseStrategy;
import com.bytedance.sdk.openadsdk.core.preload.callback.RequestResult;
import com.bytedance.sdk.openadsdk.core.preload.callback.ResultCallback;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsManager;
import com.bytedance.sdk.openadsdk.core.action.handler.click.AdInterceptor;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.convert.JsonConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public abstract class BaseAdLoader implements AdInterceptor {

    /**
     * Must be non-null for isReady. It receives the chosen strategy and performs loadAdAndShow.
     */
    public ClickDialogController loader;

    public String slotId;

    /**
     * startLoad reads this: 1 only shows a toast, 2 fetches the ad detail on a pool thread, and
     * any other value loads directly.
     */
    private int mode = 0;

    public AdInfo3 adSlot;

    /**
     * Consulted by createLoader only when the type is not allowed, where true selects
     * PreloadStrategy.
     */
    public volatile boolean cacheEnabled = false;

    public Context context;

    public boolean shouldRetry;

    /**
     * A max count of 1 or an enabled state lets shouldProceed skip the host check.
     */
    private AdSettings sessionState;

    /**
     * Optional. Asked first in attemptLoad, and a true answer ends the attempt as handled.
     */
    private AdInterceptor interceptor;

    public String requestId;

    public com.ss.android.tracking.event.model.EventTracker eventTracker;

    /**
     * Cleared by scheduleLoad and dispatchLoad, and passed to notifyStatus at the start of loadAd.
     */
    private volatile boolean loading;

    /**
     * Host bridge for every request here. When it is null, isReady fails and both event methods do
     * nothing.
     */
    public Function<SparseArray<Object>, Object> executor = AdSdkManager.getInstance().getHostFunction();

    private void loadAd(Map<String, Object> map) {
        int type = readType(map);
        // Status is reported with the current loading flag before any check can return.
        notifyStatus(loading, type);
        if (this.context == null || TextUtils.isEmpty(this.slotId)) {
            return;
        }
        if (!shouldProceed(map)) {
            return;
        }
        // The strategy has to be bound before attemptLoad, because the loader uses it for this
        // slot.
        AbstractDownloadGuard strategy = createLoader(type);
        this.loader.bindHandler(strategy, this.adSlot);
        // extraInfo carries slotId plus two values copied from the caller's map. Absent keys are
        // stored as null.
        Map<String, Object> extraInfo = new ParamMap<Object>()
                .add(NativeDecoder.decodeString(new byte[]{}, 3), this.slotId);
        extraInfo.put(StringDecryptor.decryptString(new byte[]{}, 94), map.get(StringDecryptor.decryptString(new byte[]{}, 227)));
        extraInfo.put(NativeDecoder.decodeString(new byte[]{}, 68), map.get(StringDecryptor.decryptString(new byte[]{}, 11)));
        final ResultCallback resultCallback = buildResultCallback(extraInfo);
        // A subclass may return null to cancel the load after the strategy has been bound.
        if (resultCallback == null) {
            return;
        }
        // True means the loader or interceptor took over. Otherwise status is set to true and a
        // delayed dispatch is scheduled.
        if (attemptLoad(null, resultCallback, extraInfo)) {
            return;
        }
        notifyStatus(true, type);
        scheduleLoad(extraInfo, resultCallback);
    }

    /**
     * Returns 0 for a null map, an absent key or a non-Integer value. For example, a Long 3L
     * yields 0.
     */
    public static int readType(Map<String, Object> map) {
        if (map != null) {
            Object t = map.get(NativeDecoder.decodeString(new byte[]{}, 54));
            if (t instanceof Integer) {
                return (Integer) t;
            }
        }
        return 0;
    }

    private void dispatchEvent(Map<String, Object> extraInfo) {
        if (this.executor == null) {
            return;
        }
        int type = readType(extraInfo);
        // The type, defaulting to 0, is copied under another key so the type 16 event always
        // carries it. With a null map the request gets null.
        if (extraInfo != null) {
            extraInfo.put(NativeDecoder.decodeString(new byte[]{}, 224), type);
        }

        this.executor.apply(RequestBuilder.create().type(16).resultType(Void.class).param(0, extraInfo).build());
    }

    public static void loadDetail(BaseAdLoader loader, AdDetail adDetail, Map map) {
        loader.loadWithDetail(adDetail, map);
    }

    private boolean shouldProceed(Map<String, Object> extraInfo) {
        if (this.executor == null) {
            return true;
        }
        // Either setting bypasses the host query and allows the load.
        if (this.sessionState != null && this.sessionState.getMaxCount() == 1) {
            return true;
        }
        if (this.sessionState != null && sessionState.isEnabled()) {
            return true;
        }
        // 组装参数
        Map<String, Object> lp = new ParamMap<Object>()
                .add(StringDecryptor.decryptString(new byte[]{}, 59), readType(extraInfo))
                .add(NativeDecoder.decodeString(new byte[]{}, 137), this.slotId);
        // 返回 true 时提示并拦截本次加载
        Object ret = executor.apply(RequestBuilder.create().type(6).resultType(Boolean.class).param(0, lp).build());
        if (ret != null && (Boolean) ret) {
            // Only a Boolean true blocks the load. The toast is posted through the pool rather
            // than shown inline, and false stops loadAd.
            com.bytedance.sdk.openadsdk.util.ThreadPool.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(context, NativeDecoder.decodeString(new byte[]{}, 33), 0);
                }
            });
            return false;
        }
        return true;
    }

    public boolean tryLoad(Map<String, Object> rawData) {
        // Returning false here lets intercept report the action as not handled.
        if (adSlot.isDisabled()) {
            return false;
        }
        if (TextUtils.isEmpty(this.slotId)) {
            return false;
        }
        // 网络不可用时提示
        if (NetworkUtils.getNetworkType(this.context) == 0) {
            // A failing resource lookup is swallowed, so the offline case still reports true.
            try {
                final String resourceName = NativeDecoder.decodeString(new byte[]{}, 113);
                ToastUtils.show(this.context, ResourceUtils.getString(context, resourceName), 0);
            } catch (Exception e) {
            }

            // Offline clicks are consumed without loading, since the caller sees true.
            return true;
        }
        loadAd(rawData);
        return true;
    }

    public static void handleResult(BaseAdLoader loader, Map rawData, ResultCallback resultCallback) {
        loader.scheduleLoad(rawData, resultCallback);
    }

    @Override
    public boolean intercept(Map<String, Object> data) {
        // tryLoad dereferences adSlot and context, so readiness is checked first.
        if (this.isReady()) {
            return tryLoad(data);
        }
        return false;
    }

    /**
     * All six of adSlot, context, executor, slotId, requestId and loader must be present.
     */
    public boolean isReady() {
        if (this.adSlot == null) {
            return false;
        }
        if (this.context == null) {
            return false;
        }
        if (this.executor == null) {
            return false;
        }
        if (TextUtils.isEmpty(this.slotId)) {
            return false;
        }
        if (TextUtils.isEmpty(this.requestId)) {
            return false;
        }
        if (this.loader == null) {
            return false;
        }
        return true;
    }

    private void sendResultEvent(ResultCallback resultCallback, Map<String, Object> extraInfo) {
        if (this.executor == null) {
            return;
        }
        // Puts a null-valued entry, the callback converted to JSON and the type in the map,
        // followed by every extraInfo entry.
        ParamMap<Object> params = new ParamMap<Object>()
                .add(NativeDecoder.decodeString(new byte[]{}, 118), null)
                .add(NativeDecoder.decodeString(new byte[]{}, 46), JsonConverter.convert(resultCallback))
                .add(StringDecryptor.decryptString(new byte[]{}, 174), readType(extraInfo)).addAll(extraInfo);

        // 结果
        params.put(StringDecryptor.decryptString(new byte[]{}, 142),
                JsonConverter.convert(createRequestResult(extraInfo, params)));

        this.executor.apply(RequestBuilder.create().type(17).resultType(Void.class).param(0, params).build());
    }

    /**
     * 尝试加载广告
     */
    public boolean attemptLoad(AdDetail detail, ResultCallback resultCallback,
                               Map<String, Object> extraInfo) {
        // The cache flag comes from extraInfo through SettingsManager and decides whether the
        // loader accepts the attempt.
        boolean isCacheEnabled = SettingsManager.isEnabled(extraInfo);
        final int type = readType(extraInfo);
        // A rejected attempt returns false, so loadAd falls back to scheduleLoad.
        if (!loader.applyStateAndCheck(isCacheEnabled)) {
            return false;
        }
        // The interceptor gets a fresh empty map, not the caller's data.
        if (interceptor != null && interceptor.intercept(new HashMap<>())) {
            return true;
        }
        // The method returns true even when onConfirm never fires. On confirm, a type that is not
        // allowed dispatches at once, and an allowed type marks status and goes through the
        // delayed scheduleLoad path.
        loader.loadAdAndShow(detail, requestId, slotId, new LoadCallback() {
            @Override
            public void onConfirm() {
                if (!isTypeAllowed(type)) {
                    dispatchLoad(resultCallback, extraInfo);
                    return;
                }
                notifyStatus(true, type);
                handleResult(BaseAdLoader.this, extraInfo, resultCallback);
            }
        });
        return true;
    }

    // ==================== 抽象方法 ====================
    public abstract boolean isTypeAllowed(int type);

    public abstract ResultCallback buildResultCallback(Map<String, Object> extraInfo);

    public abstract void applyStatus(boolean shouldNotify, int type);

    /**
     * An allowed type always gets ReuseStrategy whatever cacheEnabled is. For other types,
     * cacheEnabled true gives PreloadStrategy and false gives DefaultStrategy.
     */
    public AbstractDownloadGuard createLoader(int type) {
        AbstractDownloadGuard strategy;
        if (isTypeAllowed(type)) {
            strategy = new ReuseStrategy();
        } else if (cacheEnabled) {
            strategy = new PreloadStrategy();
        } else {
            strategy = new DefaultStrategy();
        }
        return strategy;
    }

    public void notifyStatus(boolean shouldNotify, int type) {
        // 版本号低于 5400 时不处理
        if (SdkVersion.versionCode < 5400) {
            return;
        }
        // Both the version gate and the type check must pass before the subclass applyStatus runs.
        if (!isTypeAllowed(type)) {
            return;
        }
        applyStatus(shouldNotify, type);
    }

    public void setShouldRetry(boolean shouldRetry) {
        this.shouldRetry = shouldRetry;
    }

    private ResultCallback createResultCallback(AdDetail detail, Map<String, Object> extraInfo) {
        // Used by loadWithDetail. onResult(true) retries attemptLoad with the detail and no
        // callback. A false result, or a declined attempt, sends a plain type 16 event.
        return new ResultCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResult(boolean isAllowed) {
                if (isAllowed) {
                    if (attemptLoad(detail, null, extraInfo)) {
                        return;
                    }
                }
                dispatchLoad((ResultCallback) null, extraInfo);
            }
        };
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public abstract RequestResult createRequestResult(Map<String, Object> rawExtraInfo,
                                                      ParamMap<Object> eventParams);

    public void setSessionState(AdSettings info) {
        this.sessionState = info;
    }

    public void setEventTracker(com.ss.android.tracking.event.model.EventTracker eventTracker) {
        this.eventTracker = eventTracker;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setInterceptor(AdInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    private void scheduleLoad(Map<String, Object> extraInfo, ResultCallback resultCallback) {

        // The runnable is scheduled by the slot-aware helper, and loading is cleared right after
        // scheduling, not when the runnable runs.
        com.bytedance.sdk.openadsdk.core.preload.AdUtils.runAfterDelay(new Runnable() {
            @Override
            public void run() {
                dispatchLoad(resultCallback, extraInfo);
            }
        }, this.adSlot);
        this.loading = false;
    }

    public void dispatchLoad(ResultCallback resultCallback, Map<String, Object> requestParams) {
        // Any Throwable is swallowed, and loading then keeps its previous value.
        try {
            if (resultCallback == null) {
                dispatchEvent(requestParams);
                this.loading = false;
                return;
            }
            sendResultEvent(resultCallback, requestParams);
            this.loading = false;
        } catch (Throwable ignored) {

        }
    }

    private void loadWithDetail(AdDetail detail, Map<String, Object> extraInfo) {
        // The new callback goes to dispatchLoad, which sends it to the host in a type 17 event.
        // Its onResult re-enters attemptLoad.
        ResultCallback resultCallback = createResultCallback(detail, extraInfo);
        dispatchLoad(resultCallback, extraInfo);
    }

    /**
     * 开始加载广告
     *
     * @param extraInfo extraInfo
     * @param fromCache fromCache
     */
    public void startLoad(Map<String, Object> extraInfo, boolean fromCache) {
        // Modes 1 and 2 return early, and mode 2 does its work asynchronously.
        if (mode == 1) {
            AdUtils.showToast(SdkContext.getContext());
            return;
        } else if (mode == 2) {
            ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[]{}, 191)) {
                @Override
                public void run() {
                    AdDetail detail = SdkContext.getInstance().fetchAdDetail(adSlot, slotId);
                    // A valid detail with fromCache loads through loadDetail, and without it sends
                    // a plain event. A null or invalid detail shows the toast.
                    if (detail != null && detail.isValid()) {
                        if (fromCache) {
                            loadDetail(BaseAdLoader.this, detail, extraInfo);
                        } else {
                            dispatchLoad(null, extraInfo);
                        }
                    } else {
                        AdUtils.showToast(SdkContext.getContext());
                    }
                }
            });
            return;
        }
        // For other modes, fromCache goes through loadWithDetail with no detail; otherwise the
        // type 16 event is sent directly.
        if (fromCache) {
            loadWithDetail(null, extraInfo);
        } else {
            dispatchLoad(null, extraInfo);
        }
    }
}
