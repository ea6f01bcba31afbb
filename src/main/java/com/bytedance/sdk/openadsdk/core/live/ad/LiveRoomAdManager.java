/*
 * Runs a live-room module that the host app supplies through function objects from AdSdkManager.
 * Construction calls init, which reads the host version and a manifest code and, if the config is
 * visible and preloading is allowed, posts a single delayed initModule that registers a JS handler
 * and asks the host to start. The host then drives the shared volatile state through updateState;
 * only state 2 allows queryHost, getAdState, reportEvent and requestLive to reach the host.
 * requestLive caches the ad in a SoftReference, and the host callbacks (handleMessage,
 * handleClick, onLiveResult, markAdItem) read that cached ad to send events to the AdEventListener
 * for adSlotId.
 */
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.listener.AdEventListener;
import com.bytedance.sdk.openadsdk.core.AdObjectFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdTimingInfo;
import com.bytedance.sdk.openadsdk.core.config.ApiResult;
import com.bytedance.sdk.openadsdk.core.config.NativeAdInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.live.check.FrequencyLimiter;
import com.bytedance.sdk.openadsdk.core.live.check.SchemeChecker;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.jsbridge.LiveJsHandler;
import com.bytedance.sdk.openadsdk.core.live.record.LiveClickRecorder;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.event.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.ConfigItem;
import com.bytedance.sdk.openadsdk.core.settings.DefaultValues;
import com.bytedance.sdk.openadsdk.crash.SourceType;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.util.ThreadPool;
import com.bytedance.sdk.openadsdk.tools.SdkLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomAdManager extends LiveAdHandler {
    /**
     * Only onPlayStart sets this, and it never clears it, so once it is true every later
     * onPlayStart returns at its first check.
     */
    private final AtomicBoolean isUploading = new AtomicBoolean(false);
    /**
     * Set by setListener. While live is enabled, isPreloadEnabled blocks preloading until this is
     * non-null, and buildReportParams passes it to DeviceHelper when no cached device id is used.
     */
    public volatile SourceType adConfig = null;
    /**
     * Starts at -5. init sets -4 when the config is hidden, initModule sets 1 on host success, and
     * updateState stores any value the host sends. 2 means ready, and onPlayStart only proceeds at
     * 5.
     */
    private volatile int state = -5;  // 状态
    /**
     * Set once by onAdShown and never reset. When auto-start is on, preloading waits until this is
     * true.
     */
    private volatile boolean hasValidAd = false;  // 是否包含直播间 广告
    private volatile Set<String> allowedKeys;   // 允许 key 白名单
    private final long createdAt = System.currentTimeMillis();  // 初始化时间戳
    /**
     * init can run from the constructor, setListener and onAdShown, and this flag limits the
     * delayed initModule to one posting.
     */
    private volatile boolean scheduled = false;  // 是否已安排预加载
    /**
     * Read back from AppConfig in init, replaced with SystemClock.elapsedRealtime when state
     * becomes 2, and returned by getElapsed.
     */
    private long loadTimestamp = -1; // 监测加载时间戳
    /**
     * Digits joined by formatDigits, or null when the metadata is missing or fails to parse.
     */
    public String appCode;  // 从 meta-data 读取的编码
    // 初始化
    public LiveRoomAdManager() {
        // 主线程时交给线程池执行
        if (ThreadPool.isMainThread()) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        } else {
            init();
        }

    }

    // 初始化
    private void init() {
        // Runs before setParam so that sdkVersion already holds the host's answer when it is
        // passed on.
        loadConfig();
        appCode = readAppCode(SdkContext.getContext());
        // appCode may be null here if readAppCode failed.
        AdSdkManager.getInstance().setParam(NativeDecoder.decode(new byte[]{}, 81), appCode, sdkVersion, null);
        // 配置项不可见时不再继续
        if (!SdkContext.getConfig().isVisible()) {
            state = -4;
            Logger2.i(NativeDecoder.decode(new byte[]{}, 240), NativeDecoder.decode(new byte[]{}, 134));
            return;
        }
        // May return without posting anything. A later init from setListener or onAdShown can
        // still schedule once the conditions hold.
        schedulePreload();
        loadTimestamp = AppConfig.getInstance().getLong(NativeDecoder.decode(new byte[]{}, 9), 0L);
    }

    // 从宿主获取配置
    private void loadConfig() {
        // Without a live function sdkVersion stays unchanged. Otherwise request type 8 asks the
        // host for a String, which may be null.
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getLiveFunction();
        if (function == null) {
            return;
        }
        setSdkVersion(callHost(function, 8, String.class));
    }

    /**
     * 初始化直播间模块
     */
    private void initModule() {
        boolean isSuccess = false;
        Logger2.d(NativeDecoder.decode(new byte[]{}, 52), NativeDecoder.decode(new byte[]{}, 232));
        // Fetched lazily from bridge function 2 and kept, so onPlayStart, queryHost, getAdState
        // and reportEvent reuse the same callback.
        if (dataCallback == null) {
            dataCallback = AdSdkManager.getInstance().getBridgeFunction(2);
        }
        if (dataCallback != null) {  // 注册 jsb 处理
            // Request type 9 hands the host a LiveJsHandler bound to this manager, so the host's
            // JS bridge calls back here.
            dataCallback.apply(RequestBuilder.create()
                    .setType(9)
                    .setResultType(Void.class)
                    .put(0, new LiveJsHandler(this))
                    .build());
        } else {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 140), NativeDecoder.decode(new byte[]{}, 140));

        }

        Function<SparseArray<Object>, Object> funoction = AdSdkManager.getInstance().getLiveFunction();
        if (funoction != null) {
            // Request type 6 returns a Boolean. A null answer or a missing function leaves
            // isSuccess false and the state unchanged.
            Object r = funoction.apply(RequestBuilder.create()
                    .setType(6)
                    .setResultType(Boolean.class)
                    .put(0, NativeDecoder.decode(new byte[]{}, 228))
                    .build());
            if (r != null) {
                isSuccess = (Boolean) r;
            }
        }
        // Keeps a state of 2 that updateState may already have set, so the module is not moved
        // back from ready to 1.
        if (isSuccess && this.state != 2) {
            this.state = 1;
        }
        SdkLog.log(21,
                this.getLoadState() > 0 ? NativeDecoder.decode(new byte[]{}, 98) : NativeDecoder.decode(new byte[]{}, 172)
        );
        SdkLog.log(20, this.getLoadState() == 2 ? NativeDecoder.decode(new byte[]{}, 91) : NativeDecoder.decode(new byte[]{}, 161));
    }

    @Override
    public void onPlayStart() {
        // Checks run in order: upload flag, state 5, cloud switch, frequency limit. Only when all
        // pass does it set the flag, count the call, move to state 4 and hand the parameters to
        // the host with request type 5.
        if (isUploading.get()) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 62), NativeDecoder.decode(new byte[]{}, 107));
            return;
        }
        if (this.state != 5) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 238), NativeDecoder.decode(new byte[]{}, 31) + this.state);
            return;
        }

        if (this.state == 2) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 246), NativeDecoder.decode(new byte[]{}, 79) + this.state);
            return;
        }
        // 判断 云控开关是否开启
        if (!isDeviceEligible()) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 111), NativeDecoder.decode(new byte[]{}, 169));
            return;

        }
        // 校验 频次是否达到上限
        if (!FrequencyLimiter.isUnderLimit(sdkVersion)) {
            // Over the limit, the counter is reset and no upload happens on this call.
            FrequencyLimiter.reset(sdkVersion);
            return;
        }
        isUploading.set(true);
        FrequencyLimiter.increaseCount(sdkVersion);
        // Leaving state 5 makes later calls fail the state check as well, even apart from the
        // upload flag.
        state = 4;
        if (dataCallback != null) {
            Logger2.d(NativeDecoder.decode(new byte[]{}, 233), NativeDecoder.decode(new byte[]{}, 172));
            // 把上报参数交给宿主
            dataCallback.apply(RequestBuilder.create()
                    .setType(5)
                    .setResultType(Void.class)
                    .put(0, buildReportParams())
                    .build());
        }
        FrequencyLimiter.resetCount(sdkVersion);
    }

    /**
     * 云控配置开关是否开启
     *
     * @return boolean
     */
    private boolean isDeviceEligible() {
        // True only when a bridge result exists and succeeded, the config is visible, and the
        // network config type is neither 4 nor 5.
        AdConfig adConfig = SdkContext.getConfig();
        ApiResult bridge = adConfig.getBridge();
        int type = AdSdkManager.getInstance().getNetConfig().getType();

        return bridge != null && bridge.isSuccess() && adConfig.isVisible()
                && !(type == 4 || type == 5);
    }

    // 构建 上报的所有参数
    private Map buildReportParams() {
        // Builds a flat top-level map of package name, bridge fields, fixed tags and SDK info,
        // with device fields gathered in a separate map that is nested under one key at the end.
        Map map = new HashMap();
        map.put(NativeDecoder.decode(new byte[]{}, 246), SdkContext.getContext().getPackageName());
        ApiResult config = SdkContext.getConfig().getBridge();
        if (config != null) {
            map.put(NativeDecoder.decode(new byte[]{}, 31), config.getMessage());
            map.put(NativeDecoder.decode(new byte[]{}, 210), config.getReason());
            // If a settings store exists, its enabled flag is later put under this same key and
            // replaces the count string.
            map.put(NativeDecoder.decode(new byte[]{}, 61), String.valueOf(config.getCount()));
        }
        map.put(NativeDecoder.decode(new byte[]{}, 47), NativeDecoder.decode(new byte[]{}, 231));
        map.put(NativeDecoder.decode(new byte[]{}, 107), Logger2.getTag());
        map.put(NativeDecoder.decode(new byte[]{}, 186), NativeDecoder.decode(new byte[]{}, 78));
        Map<String, Object> deviceInfo = new HashMap<>(); // 放设备相关数据
        // Marker entries record that the SDK is not initialized or not in debug mode.
        if (!AdSdkManager.getInstance().isInitialized()) {
            deviceInfo.put(NativeDecoder.decode(new byte[]{}, 55), NativeDecoder.decode(new byte[]{}, 150));
        }

        if (!AdSdkManager.getInstance().isDebugMode()) {
            deviceInfo.put(NativeDecoder.decode(new byte[]{}, 245), NativeDecoder.decode(new byte[]{}, 176));
        }
        if (AdSdkManager.getInstance().isLiveEnabled()) {
            String deviceId = DeviceHelper.getDeviceId(false);
            String deviceInfoJson;
            // A cached non-empty device id builds the JSON directly. Otherwise DeviceHelper
            // resolves it from adConfig, which may still be null.
            if (AdSdkManager.getInstance().isDeviceIdCached() && !TextUtils.isEmpty(deviceId)) {
                deviceInfo.remove(NativeDecoder.decode(new byte[]{}, 173));
                deviceInfoJson = DeviceHelper.buildParamsJson(deviceId);
            } else {
                deviceInfoJson = DeviceHelper.resolveDeviceInfoJson(adConfig);
            }
            // An empty result adds no device entry.
            if (!TextUtils.isEmpty(deviceInfoJson)) {
                deviceInfo.put(NativeDecoder.decode(new byte[]{}, 89), deviceInfoJson);
            }
        }

        com.bytedance.sdk.openadsdk.core.settings.ConfigItem configStore = SdkContext.getConfig().getSettingsStore();
        if (configStore != null) {
            boolean isEnabled = configStore.isEnabled();
            Logger2.d(NativeDecoder.decode(new byte[]{}, 192), NativeDecoder.decode(new byte[]{}, 194), isEnabled);
            map.put(NativeDecoder.decode(new byte[]{}, 61), isEnabled);
        }

        map.put(NativeDecoder.decode(new byte[]{}, 98), AdSdkManager.getInstance().getSdkInfo());
        ConfigItem configItem = SdkContext.getConfig().getSettingsStore();
        if (configItem != null) {
            JSONObject extras = configItem.getExtras();
            if (extras != null) {
                Iterator<String> iterator = extras.keys();
                // Each extra value is stored through String.valueOf, so nested JSON becomes its
                // text form. Extra keys overwrite device entries that have the same name.
                while (iterator.hasNext()) {  // 透传额外字段
                    String key = iterator.next();
                    deviceInfo.put(key, String.valueOf(extras.opt(key)));
                }
                // With extras the device map goes under this key. Without extras or without a
                // store, putConfigDefaults adds fixed defaults and stores the map under a
                // different key.
                map.put(NativeDecoder.decode(new byte[]{}, 5), deviceInfo);
            } else {
                putConfigDefaults(map, deviceInfo);
            }
        } else {
            putConfigDefaults(map, deviceInfo);
        }
        return map;
    }

    // 提供默认值
    private void putConfigDefaults(Map map, Map<String, Object> deviceInfo) {
        // Fills four fixed default fields from DefaultValues and nests the device map under its
        // own key.
        deviceInfo.put(NativeDecoder.decode(new byte[]{}, 248), DefaultValues.defaultTag);
        deviceInfo.put(NativeDecoder.decode(new byte[]{}, 56), DefaultValues.defaultName);
        deviceInfo.put(NativeDecoder.decode(new byte[]{}, 112), DefaultValues.defaultLabel);
        deviceInfo.put(NativeDecoder.decode(new byte[]{}, 57), DefaultValues.defaultKind);
        map.put(NativeDecoder.decode(new byte[]{}, 101), deviceInfo);
    }

    // 是否 可以 预载
    private void schedulePreload() {
        // Returns early once scheduled or while preloading is not allowed. Otherwise it posts
        // initModule on the main handler after getDelayTime.
        if (scheduled) {
            Logger2.d(NativeDecoder.decode(new byte[]{}, 248), NativeDecoder.decode(new byte[]{}, 235));
            return;
        }
        if (!isPreloadEnabled()) {
            Logger2.d(NativeDecoder.decode(new byte[]{}, 16), NativeDecoder.decode(new byte[]{}, 22) + hasValidAd);
            return;
        }
        // Set before posting, so that init calls made later stop at the first check.
        this.scheduled = true;
        HandlerUtils.getMainHandler().postDelayed(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 115)) {
            @Override
            public void run() {
                initModule();
            }
        }, getDelayTime());
    }

    @Override
    public int getLoadState() {
        return state;
    }

    // 状态信息
    @Override
    public int getAdState() {
        // Returns 2 only when the host answers the query with Boolean true. A missing callback, a
        // state other than 2 or any other answer gives 1.
        Object behavior = dataCallback != null && isReady() ? queryHost(NativeDecoder.decode(new byte[]{}, 236)) : null;
        return behavior instanceof Boolean && (Boolean) behavior ? 2 : 1;
    }

    private void loadExtra() {
        // queryHost returns null unless the state is 2, and a null or non-JSONObject answer keeps
        // the previous jsonData.
        Object r = queryHost(NativeDecoder.decode(new byte[]{}, 180));
        if (r != null && r instanceof JSONObject) {
            jsonData = (JSONObject) r;
        }

    }

    @Override
    public JSONObject getExtra() {
        return jsonData;
    }

    @Override
    public void reportEvent() {
        // Fire-and-forget query whose answer is ignored. It only goes out while ready.
        if (dataCallback != null && isReady()) {
            queryHost(NativeDecoder.decode(new byte[]{}, 237));
        }
    }

    @Override
    public boolean isReady() {
        return this.state == 2;
    }

    // 延时时间
    private long getDelayTime() {
        // Uses the settings timestamp, or DefaultValues.defaultCount when there is no store,
        // measured in milliseconds since createdAt. For example, with 3000 and 1200 ms elapsed it
        // returns the full 3000, not 1800; with 3500 ms elapsed it returns 0.
        com.bytedance.sdk.openadsdk.core.settings.ConfigItem config = SdkContext.getConfig().getSettingsStore();
        long defaultCount = DefaultValues.defaultCount;
        if (config != null) {
            defaultCount = config.getTimestamp();
        }
        if (System.currentTimeMillis() - createdAt > defaultCount) {  // 超过 预加载时间
            return 0; // 不需要延时
        }
        return defaultCount;

    }

    // 是否可以预加载
    private boolean isPreloadEnabled() {
        // With live enabled, preloading first needs adConfig from setListener. Then, if auto-start
        // is on (or the default when there is no store), it needs hasValidAd; otherwise it is
        // allowed.
        if (AdSdkManager.getInstance().isLiveEnabled() && adConfig == null) {
            return false;
        }
        com.bytedance.sdk.openadsdk.core.settings.ConfigItem config = SdkContext.getConfig().getSettingsStore();
        if (config == null) {
            return DefaultValues.defaultEnabled ? hasValidAd : true;
        } else {
            return config.isAutoStart() ? hasValidAd : true;
        }
    }

    @Override
    public void setListener(SourceType adConfig) {
        // Stores the config and reruns init on the caller's thread, so loadConfig, readAppCode and
        // setParam repeat, but the preload is still posted at most once.
        this.adConfig = adConfig;
        init();
    }

    // 从 meta-data 中的 JSON 读取编码
    private String readAppCode(Context context) {
        // The metadata value is a JSON string. optInt gives 0 when the field is missing, which
        // becomes "0". Any exception, including a null metaData bundle or bad JSON, is logged and
        // yields null.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return null;
            }
            String meta = info.metaData.getString(NativeDecoder.decode(new byte[]{}, 137));
            if (TextUtils.isEmpty(meta)) {
                return null;
            }
            JSONObject obj = new JSONObject(meta);
            int code = obj.optInt(NativeDecoder.decode(new byte[]{}, 37));
            return formatDigits(code);
        } catch (Throwable e) {
            Logger2.e(e);
            return null;
        }
    }

    // 是否 存在 直播间广告
    @Override
    public void onAdShown(AdInfo3 ad) {
        // The first ad that qualifies sets hasValidAd and reruns init on the caller's thread,
        // which can unblock a preload that was waiting for an ad.
        if (ad == null) {
            return;
        }
        if (hasValidAd) {  // 已经有了 就不在处理了
            return;
        }

        if (parseCount(ad)) {
            hasValidAd = true;
            init();
        }
    }

    // 在各位数字之间插入分隔符
    private String formatDigits(int code) {
        // Puts the separator between characters but not after the last one. For 123 the result is
        // 1, separator, 2, separator, 3. A minus sign counts as a character and gets a separator
        // too.
        String numStr = String.valueOf(code);

        char[] digits = numStr.toCharArray();
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            formatted.append(digits[i]);
            if (i < digits.length - 1) {
                formatted.append(NativeDecoder.decode(new byte[]{}, 115));

            }
        }
        return formatted.toString();
    }

    // 判断是否为直播间广告
    private boolean parseCount(AdInfo3 ad) {
        // An ad counts when its parsed JSON has the int field equal to 4, when image URLs are
        // present, or when SchemeChecker accepts it. Missing parsed JSON returns false before any
        // other check.
        JSONObject json = ad.getParsedJson();
        if (json == null) {
            return false;
        }

        int inventory = json.optInt(NativeDecoder.decode(new byte[]{}, 117), 0);
        if (inventory == 4) {
            return true;
        }

        if (!TextUtils.isEmpty(ad.getImageUrls())) {
            return true;
        }

        return SchemeChecker.isValidAd(ad);
    }

    // 白名单 key
    private boolean isAllowedKey(String key) {
        // key must be non-null, which handleClick ensures by checking for empty first. A matching
        // prefix passes at once; otherwise it is looked up in a set of ten keys built on first
        // use.
        if (key.startsWith(NativeDecoder.decode(new byte[]{}, 55))) {
            return true;
        }
        if (allowedKeys == null) {
            allowedKeys = new HashSet<>(11);
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 120));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 229));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 127));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 64));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 138));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 182));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 57));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 140));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 31));
            allowedKeys.add(NativeDecoder.decode(new byte[]{}, 110));
        }
        return allowedKeys.contains(key);
    }

    // 向宿主查询
    private Object queryHost(String key) {
        // Returns null when not ready or without dataCallback. Otherwise it sends a one-entry map
        // with request type 7 and returns the host's raw answer.
        if (state != 2) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 197), NativeDecoder.decode(new byte[]{}, 254) + key + NativeDecoder.decode(new byte[]{}, 248) + state);
            return null;
        }
        Map map = new HashMap();
        map.put(NativeDecoder.decode(new byte[]{}, 85), key);
        if (dataCallback != null) {
            return dataCallback.apply(RequestBuilder.create()
                    .setType(7)
                    .setResultType(Void.class)
                    .put(0, map)
                    .build());
        }
        return null;
    }

    // 按类型调用宿主函数
    private <T> T callHost(Function<SparseArray<Object>, Object> function, int type, Class<T> resultType) {
        // The cast is unchecked, so a host answer of another type fails with ClassCastException at
        // the caller's assignment, not here.
        Object result = function.apply(RequestBuilder.create()
                .setType(type)
                .setResultType(resultType)
                .put(0, NativeDecoder.decode(new byte[]{}, 121))
                .build());
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    @Override
    public int requestLive(AdInfo3 ad, LiveHandleCallback callback, String key) {
        // Returns 0 for a null ad or an empty landing URL, -1 when not ready, and 2 when
        // verification was started. Otherwise it returns handleCommand's result.
        if (ad == null) {
            return 0;
        }
        String landingUrl = ad.getLandingUrl();
        if (TextUtils.isEmpty(landingUrl)) {
            return 0;
        }

        if (state != 2) {
            return -1;
        }
        // Kept for the later host callbacks. The ad is held softly, so those callbacks may find it
        // already collected.
        sessionKey = key;
        cachedMaterial = new SoftReference<>(ad);

        AdTimingInfo expansion = ad.getTimingInfo();
        // This local shadows the state field and holds getAdState's answer (1 or 2).
        int state = getAdState();
        if (2 != state && expansion != null) {
            // A limit of 1 becomes needOpen in handleLoadResult, which allows the deep-link
            // fallback.
            boolean preload = expansion.getLimit() == 1;
            AtomicBoolean responded = new AtomicBoolean(false);
            long startTime = System.currentTimeMillis();
            boolean finalPreload = preload;
            boolean resultFlag = requestVerify(ad, new VerifyCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    boolean isTimeout = true;
                    // Whichever of the callback and the timeout arrives first runs
                    // handleLoadResult. A late callback only reports its duration, with isTimeout
                    // true.
                    if (responded.compareAndSet(false, true)) {
                        isTimeout = false;
                        handleLoadResult(ad, callback, landingUrl, isSuccess, finalPreload, key, 1);
                    }
                    long duration = System.currentTimeMillis() - startTime;
                    EventReporter.getInstance().reportAdFlags(ad, duration, isSuccess, isTimeout);
                }
            }, true);

            // A false return from requestVerify falls through to the immediate handleCommand path
            // below.
            if (resultFlag){
                long timeoutMs = expansion.getTimestamp();
                // When the timeout is zero or negative no timer is posted, and the result depends
                // only on the callback.
                if (timeoutMs > 0) {
                    // 超时后按失败处理
                    HandlerUtils.getBackgroundHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (responded.compareAndSet(false, true)) {
                                // A timeout counts as failure and is reported with errorType 2,
                                // while the callback path uses 1.
                                handleLoadResult(ad, callback, landingUrl, false, finalPreload, key, 2);
                            }
                        }
                    }, timeoutMs);
                }
                return 2;

            }
        }

        int result = handleCommand(landingUrl);
        // The direct path reports success as false with errorType 0.
        reportLoadState(result, ad, false, 0);
        return result;
    }

    // 处理校验结果
    private void handleLoadResult(AdInfo3 ad, LiveHandleCallback callback, String rawUrl, boolean success, boolean needOpen, String key, int errorType) {
        // handleCommand always runs. The callback gets only results other than 1, and a result of
        // 1 with failed verification and needOpen opens the deep link, using key as the URL. This
        // can run on the verify callback's thread or on the background handler.
        int result = handleCommand(rawUrl);
        Logger2.d(NativeDecoder.decode(new byte[]{}, 255), NativeDecoder.decode(new byte[]{}, 176) + success + NativeDecoder.decode(new byte[]{}, 203) + result);
        reportLoadState(result, ad, success, errorType);
        if (1 != result) {

            if (callback != null) {
                callback.onResult(result);
            }
        } else if (!success && needOpen) {
            new DeepLinkOpener().setUrl(key).openDeepLink(SdkContext.getContext(), ad);
        }
    }

    // 事件上报
    private void reportLoadState(int callResult, AdInfo3 ad, boolean success, int errorType) {
        if (ad == null) {
            return;
        }
        // A failed put is swallowed, so a partly filled JSON is still reported.
        JSONObject json = new JSONObject();
        try {
            json.putOpt(NativeDecoder.decode(new byte[]{}, 80), callResult);
            json.put(NativeDecoder.decode(new byte[]{}, 248), ad.getPlaceholderTag());
            json.put(NativeDecoder.decode(new byte[]{}, 26), success);

            AdTimingInfo expansion = ad.getTimingInfo();
            if (expansion != null) {
                json.put(NativeDecoder.decode(new byte[]{}, 143), expansion.toJson());
            }
            json.put(NativeDecoder.decode(new byte[]{}, 233), errorType);
            json.put(NativeDecoder.decode(new byte[]{}, 27), ad.getSlotName());
        } catch (Exception ignored) {
        }
        EventReporter.getInstance().reportJsonGeneric(json);
    }

    // 处理宿主回传的监测事件
    public void handleMessage(Map<String, String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        String sequence = data.get(NativeDecoder.decode(new byte[]{}, 67));
        String event = data.get(NativeDecoder.decode(new byte[]{}, 156));
        String requestId = data.get(NativeDecoder.decode(new byte[]{}, 135));
        String authorId = data.get(NativeDecoder.decode(new byte[]{}, 116));
        // Only one event value with a non-empty sequence is handled. A non-numeric sequence or a
        // missing cached item throws inside the try and is logged.
        if (!NativeDecoder.decode(new byte[]{}, 181)
                .equals(event) || TextUtils.isEmpty(sequence)) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 229), NativeDecoder.decode(new byte[]{}, 237) + event);
            return;
        }
        try {
            JSONObject json = findAdItem(Integer.parseInt(sequence), authorId)
                    .optJSONObject(NativeDecoder.decode(new byte[]{}, 137));
            if (json == null) {
                return;
            }
            String extraStr = json.optString(NativeDecoder.decode(new byte[]{}, 42));
            if (TextUtils.isEmpty(extraStr)) {
                return;
            }
            // The nested value is itself a JSON string. It is parsed, and the event is dropped
            // when its required field is empty.
            JSONObject extraJson = new JSONObject(extraStr);
            if (TextUtils.isEmpty(extraJson.optString(NativeDecoder.decode(new byte[]{}, 217)))) {
                return;
            }
            AdEventListener listener = AdObjectFactory.create(this.adSlotId, AdEventListener.class);
            if (listener == null) {
                return;
            }
            // Sends event 3 with the request id plus every key from the nested JSON, which can
            // overwrite the request id entry if a key matches.
            Map<Object, Object> mapData = new HashMap<>();
            mapData.put(NativeDecoder.decode(new byte[]{}, 46), requestId);
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mapData.put(key, extraJson.opt(key));
            }
            listener.onEvent(3, mapData);
        } catch (Exception e) {
            Logger2.e(NativeDecoder.decode(new byte[]{}, 107), NativeDecoder.decode(new byte[]{}, 147), e);
        }
    }

    public void handleEvent(Map<String, String> map) {
        // Passes the host map unchanged as event 4, or does nothing when no listener exists for
        // the slot.
        AdEventListener listener = AdObjectFactory.create(this.adSlotId, AdEventListener.class);
        if (listener == null) {
            return;
        }
        listener.onEvent(4, map);
    }

    @Override
    public long getElapsed() {
        return loadTimestamp;
    }

    // 按序号在缓存广告中查找条目
    private JSONObject findAdItem(int idx, String placeholderId) {
        // Searches only when the cached ad is still alive and its placeholder equals
        // placeholderId. It returns the first image object whose int field equals idx, and null
        // otherwise.
        if (cachedMaterial != null && cachedMaterial.get() != null) {
            AdInfo3 cachedAd = cachedMaterial.get();
            if (TextUtils.equals(cachedAd.getPlaceholderOrId(), placeholderId)) {
                NativeAdInfo allAdData = cachedAd.getPingInfoValue();
                if (allAdData == null) {
                    return null;
                }
                JSONArray data = allAdData.getImages();
                if (data == null || data.length() == 0) {
                    return null;
                }
                int size = data.length();
                for (int i = 0; i < size; i++) {
                    JSONObject imageItem = data.optJSONObject(i);
                    if (imageItem.optInt(NativeDecoder.decode(new byte[]{}, 110)) == idx) {
                        return imageItem;
                    }

                }
            }
        }
        return null;
    }

    // 更新状态并按状态处理
    public void updateState(int newState, String message, boolean alreadyNotified) {
        // The state is stored first because loadExtra goes through queryHost, which only answers
        // while the state is 2.
        state = newState;
        if (newState == 2) {
            if (!alreadyNotified) {
                EventReporter.getInstance().reportFlag(true);
            }
            SdkLog.log(21, NativeDecoder.decode(new byte[]{}, 34));
            SdkLog.log(20, NativeDecoder.decode(new byte[]{}, 201));
            loadConfig();
            loadExtra();
            // Persisted so that init on the next start can restore it.
            loadTimestamp = SystemClock.elapsedRealtime();
            AppConfig.getInstance().putLong(NativeDecoder.decode(new byte[]{}, 182), loadTimestamp);
        } else if (newState == 1) {
            SdkLog.log(21, NativeDecoder.decode(new byte[]{}, 202));
        } else if (newState == -3) {
            // For -3 the host message goes into an error report. Other values are only stored.
            JSONObject json = new JSONObject();
            try {
                json.putOpt(NativeDecoder.decode(new byte[]{}, 109), message);
                json.putOpt(NativeDecoder.decode(new byte[]{}, 135), NativeDecoder.decode(new byte[]{}, 11));
            } catch (JSONException ignored) {
            }
            EventReporter.getInstance().reportErrorDetail(NativeDecoder.decode(new byte[]{}, 37), json, null);
        }
    }

    // 处理直播结果回调
    public void onLiveResult(boolean success, String payload) {
        // jsonData is refreshed on the pool, so it may still be the old value when this method
        // returns.
        ThreadPool.submit(new NamedRunnable(NativeDecoder.decode(new byte[]{}, 5)) {
            @Override
            public void run() {
                loadExtra();
            }
        });
        if (cachedMaterial != null && cachedMaterial.get() != null) {
            AdInfo3 cachedAd = cachedMaterial.get();
            // Timing event 2 means success and 1 means failure. A missing session key is sent as
            // an empty string.
            AdEventReporter2.sendTimingEvent(success ? 2 : 1, sessionKey != null ? sessionKey : "", cachedAd);
        }
        if (success) {
            String slotId = this.adSlotId;
            if (slotId != null) {
                AdEventListener listener = AdObjectFactory.create(slotId, AdEventListener.class);
                if (listener == null) {
                    // Returning here also skips markAdItem.
                    return;
                }
                Map<Object, Object> mapData = new HashMap<>();
                mapData.put(NativeDecoder.decode(new byte[]{}, 152), payload);
                listener.onEvent(1, mapData);
                markAdItem(10002, this.adSlotId);
            }
        }
    }

    // 标记匹配的条目并记录
    private JSONObject markAdItem(int idx, String placeholderId) {
        // Marks the found item in place, which changes the cached ad's JSON, then records adId, a
        // separator and idx. The SoftReference is read again because the ad may be collected in
        // between.
        JSONObject item = findAdItem(idx, placeholderId);
        if (item != null) {
            try {
                item.putOpt(NativeDecoder.decode(new byte[]{}, 133), 1);
            } catch (JSONException ignored) {
            }
            AdInfo3 cachedAd = cachedMaterial.get();
            if (cachedAd != null) {
                LiveClickRecorder.record(placeholderId, cachedAd.getAdId() + NativeDecoder.decode(new byte[]{}, 179) + idx);
            }
        }
        return item;
    }

    // 处理宿主回传的点击事件
    public void handleClick(Map<String, String> map) {
        // map must be non-null. Empty or non-allowed event keys are dropped before anything is
        // reported.
        String eventKey = map.get(NativeDecoder.decode(new byte[]{}, 255));
        String expectedTag = map.get(NativeDecoder.decode(new byte[]{}, 101));
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        if (!isAllowedKey(eventKey)) {
            Logger2.i(NativeDecoder.decode(new byte[]{}, 180), NativeDecoder.decode(new byte[]{}, 3) + eventKey);
            return;
        }
        AdInfo3 cachedAd = null;
        if (cachedMaterial != null) {
            cachedAd = cachedMaterial.get();
        }
        String extraJson = map.get(NativeDecoder.decode(new byte[]{}, 212));
        // Adds the parsed extra JSON with the expected tag. Invalid extra JSON throws
        // JSONException from onReport to whichever reporter calls it.
        ReportCallback appender = new ReportCallback() {
            @Override
            public void onReport(JSONObject json) throws JSONException {
                if (!TextUtils.isEmpty(extraJson)) {
                    JSONObject extra = new JSONObject(extraJson);
                    extra.put(NativeDecoder.decode(new byte[]{}, 0), expectedTag);
                    json.put(NativeDecoder.decode(new byte[]{}, 207), extra);
                }
            }
        };
        // With a cached ad, a mismatch is reported only when its tag differs. Without one, the
        // event goes through ReportBuilder and a mismatch is always reported.
        if (cachedAd != null) {
            AdEventReporter2.sendCallbackEvent(cachedAd, sessionKey, eventKey, appender);
            String actualTag = cachedAd.getPlaceholderTag();
            if (!TextUtils.equals(actualTag, expectedTag)) {
                reportMismatch(expectedTag, eventKey, NativeDecoder.decode(new byte[]{}, 74) + actualTag);
            }
            return;
        }
        new ReportBuilder().setTag(sessionKey).setLabel(eventKey).send(appender);
        reportMismatch(expectedTag, eventKey, NativeDecoder.decode(new byte[]{}, 8));
    }

    // 上报不匹配情况
    private void reportMismatch(String expectedTag, String eventKey, String reason) {
        // Failed puts are ignored, and the error detail is sent under a fixed key.
        JSONObject json = new JSONObject();
        try {
            json.putOpt(NativeDecoder.decode(new byte[]{}, 24), expectedTag);
            json.putOpt(NativeDecoder.decode(new byte[]{}, 132), eventKey);
            json.putOpt(NativeDecoder.decode(new byte[]{}, 180), reason);
        } catch (JSONException ignored) {
        }
        EventReporter.getInstance().reportErrorDetail(NativeDecoder.decode(new byte[]{}, 80), json, null);
    }

    // the live handler base's report flag: this file declares none, so the neutral value
    @Override
    public boolean getReportScene() {
        return false;
    }
}
