package com.bytedance.sdk.openadsdk.core.preload;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.storage.kv.KeyValueStore;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.PrefsHelper;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.StorageHelper;
import com.bytedance.sdk.openadsdk.core.permission.FeatureChecker;
import com.bytedance.sdk.openadsdk.crash.AppInfoUtils;
import com.bytedance.sdk.openadsdk.request.RequestBuilder;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.bytedance.sdk.openadsdk.util.DeviceUtils;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.io.File;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdUtils {

    /**
     * 发送请求
     */
    public static void dispatchRequest() {
        if (AdSdkManager.getInstance().getLoadDataCallback() != null) {
            AdSdkManager.getInstance().getLoadDataCallback().apply(RequestBuilder
                    .create()
                    .setAction(20)
                    .setResultType(Void.class)
                    .build());
        } else {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 174), StringDecryptor.decryptString(new byte[]{}, 81));
        }

    }

    /**
     * 检查是否拥有所需权限
     *
     * @return true: 有权限；false: 无权限
     */
    public static boolean hasRequiredPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return FeatureChecker.getInstance().isGranted(SdkContext.getContext(), StringDecryptor.decryptString(new byte[]{}, 166));
        }
        return true;
    }

    public static String fetchCachedValue() {
        String tt = StringDecryptor.decryptString(new byte[]{}, 53);
        try {
            Function<SparseArray<Object>, Object> loadDataCallBack = AdSdkManager.getInstance().getLoadDataCallback();

            if (null != loadDataCallBack) {
                loadDataCallBack.apply(RequestBuilder
                        .create()
                        .setAction(1)
                        .setResultType(String.class)
                        .build());
            }
        } catch (Exception ignore) {
        }
        return tt;
    }

    /**
     * 根据广告信息处理下载逻辑
     *
     * @param ad 广告信息实体类
     */
    private static void handleDownloadRequest(final AdInfo3 ad, final String fileName) {
        // 检查广告是否已处理过下载
        if (isAdAlreadyHandled(ad)) {
            return;
        }
        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        // 记录开始时间，用于判断是否延迟触发
        final long enterTime = System.currentTimeMillis();

        tracker.setStateListener(new ActivityLifecycleTracker.ActivityStateListener() {
            @Override
            public void onActivityStateChanged() {
                // 检查屏幕是否点亮，若未点亮则清除监听
                if (!ScreenUtils2.isScreenOn()) {
                    if (null != tracker) {
                        tracker.clearStateListener();
                    }
                    return;
                }
                // 检查目标文件是否存在，若不存在则处理延迟下载逻辑
                if (!AppInfoUtils.isValidFile(fileName)) {
                    handleDelayedDownload(ad, enterTime, tracker, fileName);
                }
                if (null != tracker) {
                    tracker.clearStateListener();
                }
            }
        });
    }

    /**
     * 根据广告信息延迟处理下载逻辑
     *
     * @param ad        广告信息实体类
     * @param enterTime 记录进入时间
     * @param tracker   activity生命周期跟踪器
     * @param fileName  目标文件名
     */
    public static void handleDelayedDownload(final AdInfo3 ad, long enterTime, final ActivityLifecycleTracker tracker, final String fileName) {
        checkDelayAndHandle(ad, enterTime, tracker, fileName);
    }

    /**
     * 获取下载路径
     *
     * @return 下载路径，若获取失败则返回null
     */
    private static String getDownloadDirectory() {
        File candidate = PluginDirUtils.getTypedDir(SdkContext.getContext(), Environment.DIRECTORY_DOWNLOADS);
        if (candidate != null) {
            if (!candidate.exists()) {
                candidate.mkdirs();
            }
            if (candidate.exists()) {
                return candidate.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 处理广告点击事件
     *
     * @param ad       广告信息实体类
     * @param fileName 文件名
     */
    public static void handleAdClick(final AdInfo3 ad, final String fileName) {
        openLandingPage(ad, fileName);
    }

    /**
     * 打开广告落地页
     *
     * @param ad       广告信息实体类
     * @param fileName 文件名
     */
    private static void openLandingPage(final AdInfo3 ad, final String fileName) {
        if (null == ad) {
            return;
        }
        // 启动应用
        AdUtils2.launchApp(SdkContext.getContext(), fileName);
    }

    /**
     * 显示下载确认对话框
     *
     * @param tracker          activity生命周期跟踪器
     * @param ad               广告信息实体类
     * @param interactionValue 互动值
     * @param label            对话框文本
     * @param fileName         文件名
     */
    public static void showDownloadConfirm(final ActivityLifecycleTracker tracker, final AdInfo3 ad, final String interactionValue, String label, final String fileName) {
        showConfirmDialog(tracker, ad, interactionValue, label, fileName);
    }

    /**
     * 处理广告点击事件
     *
     * @param fileName 文件名
     * @param ad       广告信息实体类
     */
    public static void processAdClickEvent(final String fileName, final AdInfo3 ad) {
        try {
            if (null == SdkContext.getContext() || TextUtils.isEmpty(fileName)) {
                return;
            }

            boolean isEnabled = AdSettings.isSkipEnabledFor(ad);
            if (!isEnabled) {
                return;
            }
            AdConfigItem playableInfo = ad.getPlayableInfo();
            if (playableInfo != null) {
                String playableUrl = playableInfo.getFullUrl();
                if (!TextUtils.isEmpty(playableUrl)) {
                    Logger2.log(StringDecryptor.decryptString(new byte[]{}, 128), StringDecryptor.decryptString(new byte[]{}, 252));
                    // 会话限制不为 0 时直接返回
                    if (AdSettings.getSessionLimit(ad) != 0) {
                        Logger2.log(NativeDecoder.decodeString(new byte[]{}, 194), new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 122)).append(AdSettings.getSessionLimit(ad)).toString());
                        return;
                    }
                }
            }

            if (isEnabled) {
                // 检查目标文件是否存在
                if (AppInfoUtils.isValidFile(fileName)) {
                    // 如果文件存在，则记录日志
                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 124), StringDecryptor.decryptString(new byte[]{}, 226).concat(String.valueOf(fileName)));
                    return;
                } else {
                    if (AdSettings.isShowStyleEnabled(ad)) {
                        handleDownload(SdkContext.getContext(), ad, fileName);
                    } else {
                        handleDownloadRequest(ad, fileName);
                    }
                }
            }
        } catch (Throwable ignore) {
        }

    }

    /**
     * 获取配置 JSON
     *
     * @return 配置 JSON，获取不到时返回空对象
     */
    public static JSONObject getSettingsJson() {
        SdkContext.Settings adConfig = SdkContext.getSettings();
        if (adConfig == null || adConfig.getRequestJson() == null) {
            return new JSONObject();
        }
        return adConfig.getRequestJson();
    }

    /**
     * 显示确认对话框
     *
     * @param tracker          activity生命周期跟踪器
     * @param ad               广告信息实体类
     * @param interactionValue 互动值
     * @param label            标签
     * @param fileName         目标文件名
     */
    private static void showConfirmDialog(final ActivityLifecycleTracker tracker, final AdInfo3 ad, final String interactionValue, String label, final String fileName) {
        if (tracker == null) {
            return;
        }
        // 应用未安装时直接返回
        if (false == AdUtils2.isAppInstalled(SdkContext.getContext(), fileName)) {
            return;
        }

        String target = TextUtils.isEmpty(interactionValue) ? "" : interactionValue;
        final String adKey = ad.getUniqueKey();
        // 显示确认对话框
        AdClickHandler.showDialog(SdkContext.getContext(), adKey, target, label, StringDecryptor.decryptString(new byte[]{}, 74), NativeDecoder.decodeString(new byte[]{}, 180), new AdClickHandler.DialogCallback() {
            @Override
            public void onDialogBtnYes() {
                // 用户确认，调用handleAdClick处理广告点击事件
                AdUtils.handleAdClick(ad, fileName);
                if (null != tracker) {
                    tracker.clearStateListener();
                }
            }

            @Override
            public void onDialogBtnNo() {
                if (null != tracker) {
                    tracker.clearStateListener();
                }
            }

            @Override
            public void onDialogCancel() {
                if (null != tracker) {
                    tracker.clearStateListener();
                }
            }
        });
    }

    /**
     * 检查延迟并处理广告下载逻辑
     *
     * @param ad        广告信息实体类
     * @param enterTime 记录进入时间
     * @param tracker   activity生命周期跟踪器
     * @param fileName  目标文件名
     */
    private static void checkDelayAndHandle(final AdInfo3 ad, long enterTime, final ActivityLifecycleTracker tracker, final String fileName) {
        if (null == ad) {
            return;
        }
        // 计算从进入时间到当前时间经过的毫秒数

        long delay = System.currentTimeMillis() - enterTime;
        // 如果经过时间达到配置的秒数，弹出确认对话框
        if (delay >= AdSettings.getTimeoutMillis(ad) * 1000L) {
            String interaction = "";
            if (ad.getInteractionInfo() != null) {
                interaction = ad.getInteractionInfo().getText();
            }
            String confirmLabel = StringDecryptor.decryptString(new byte[]{}, 4);

            showConfirmDialog(tracker, ad, interaction, TextUtils.isEmpty(interaction) ? NativeDecoder.decodeString(new byte[]{}, 148) : confirmLabel, fileName);
            return;
        }
        // 否则直接调用openLandingPage
        openLandingPage(ad, fileName);
    }

    /**
     * 获取下载路径
     *
     * @return 下载路径，若获取失败则返回null
     */
    public static String getDownloadPath() {
        String path = AppInfoUtils.getPluginDirPath();
        ConfigSnapshot configSnapshot = AdSdkManager.getInstance().getConfigSnapshot();
        if (null != configSnapshot && false == configSnapshot.isEnabled()) {
            // 改用下载目录
            try {
                path = getDownloadDirectory();
            } catch (Throwable e) {
            }
        }
        return path;
    }

    /**
     * 处理广告下载逻辑
     *
     * @param context  上下文对象
     * @param ad       广告信息实体类
     * @param fileName 文件名
     */
    private static void handleDownload(Context context, final AdInfo3 ad, final String fileName) {
        if (context == null || ad == null) {
            return;
        }
        // 检查广告是否已处理过下载
        if (isAdAlreadyHandled(ad)) {
            return;
        }
        // 获取广告的互动值
        String interactionValue = "";

        if (ad.getInteractionInfo() != null) {
            interactionValue = ad.getInteractionInfo().getText();
        }

        // 对话框文本
        String labelText = StringDecryptor.decryptString(new byte[]{}, 72);
        final String confirmLabel = TextUtils.isEmpty(interactionValue) ? NativeDecoder.decodeString(new byte[]{}, 182) : labelText;

        // 获取ActivityLifecycleTracker实例，用于监听Activity生命周期变化
        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }

        final String finalInteractionValue = interactionValue;

        tracker.setStateListener(new ActivityLifecycleTracker.ActivityStateListener() {
            @Override
            public void onActivityStateChanged() {
                try {
                    // 检查屏幕是否点亮，若未点亮则清除监听
                    if (!ScreenUtils2.isScreenOn()) {
                        if (null != tracker) {
                            tracker.clearStateListener();
                        }
                        return;
                    }

                    // 处理广告下载确认
                    if (!AppInfoUtils.isValidFile(fileName)) {
                        showDownloadConfirm(tracker, ad, finalInteractionValue, confirmLabel, fileName);
                    }
                    if (null != tracker) {
                        tracker.clearStateListener();
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * 检查广告是否已处理下载
     *
     * @param ad 广告信息实体类
     * @return 是否已处理下载
     */
    private static boolean isAdAlreadyHandled(final AdInfo3 ad) {
        if (ad == null) {
            return false;
        }

        JSONObject settingsJson = getSettingsJson();
        boolean cooldownEnabled = hasFlagEnabled(settingsJson);
        if (false == cooldownEnabled) {
            return false;
        }

        int bannerMode = ad.getBannerMode();

        String deepLinkUrl = ad.getDeepLinkUrl();

        final KeyValueStore store = AppConfig.getInstance();
        // 有深度链接且模式为 4，或已存标志位时返回 true，并写入 false
        if (!TextUtils.isEmpty(deepLinkUrl) && bannerMode == 4 || store.getBoolean(NativeDecoder.decodeString(new byte[]{}, 33), false)) {
            store.putBoolean(StringDecryptor.decryptString(new byte[]{}, 99), false);
            return true;
        }
        return false;
    }

    /**
     * 检查JSON中是否包含特定的键值对
     *
     * @param json JSON对象
     * @return 如果包含特定的键值对，返回true；否则返回false
     */
    private static boolean hasFlagEnabled(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            return json.optInt(StringDecryptor.decryptString(new byte[]{}, 242)) == 1;
        } catch (Throwable e) {
            // 捕获异常，返回false
        }
        return false;
    }

    /**
     * 获取存储路径
     *
     * @param externalFirst 是否先尝试首选目录
     * @return 存储路径，若获取失败则返回null
     */
    public static String getStoragePath(boolean externalFirst) {
        try {
            String storagePath;

            // 无权限时先尝试首选目录
            if (externalFirst && !hasRequiredPermission()) {
                File dir = new File(PluginDirUtils.getPrimaryRootDir(SdkContext.getContext()), Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                storagePath = dir.getPath();
            } else {
                storagePath = null;
            }


            // 如果存储路径为空，按设备类型尝试下载目录
            if (TextUtils.isEmpty(storagePath)) {
                final String deviceBrand = DeviceUtils.getBrand();
                if (NativeDecoder.decodeString(new byte[]{}, 100).equals(deviceBrand)) {
                    File dir = PluginDirUtils.getTypedDir(SdkContext.getContext(), Environment.DIRECTORY_DOWNLOADS);
                    if (dir != null) {
                        storagePath = dir.getPath();
                    }
                }

                // 仍为空时使用备用目录
                if (TextUtils.isEmpty(storagePath)) {
                    File file = PluginDirUtils.getFallbackRootDir(SdkContext.getContext());
                    File dir = new File(file, Environment.DIRECTORY_DOWNLOADS);
                    dir.mkdirs();
                    storagePath = dir.getPath();
                }
            }

            if (!TextUtils.isEmpty(storagePath)) {
                StorageHelper.init();
                return storagePath;
            }
            return null;
        } catch (Throwable e) {
            // 捕获异常，忽略
            return null;
        }
    }

    /**
     * 判断是否需要延时执行
     *
     * @param runnable 需要执行的任务
     * @param ad       广告信息实体类
     */
    public static void runAfterDelay(Runnable runnable, AdInfo3 ad) {
        if (ad == null || runnable == null) {
            return;
        }

        // 检查稍后复用功能是否开启
        if (AdSettings.isReuseEnabled(ad)) {
            // 使用ThreadPool提交任务
            ThreadPool.execute((Runnable) new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 194)) {
                @Override
                public void run() {
                    // 写入标志位
                    PrefsHelper.putInt(SdkContext.getContext(), NativeDecoder.decodeString(new byte[]{}, 176), 1);
                }
            });
            // 延迟 500 毫秒后执行
            MainHandler.getHandler().postDelayed(runnable, 500);
        } else {
            // 未开启稍后复用功能，直接执行任务
            ThreadPool.execute(runnable);
        }
    }
    private static Object preloadInfo;
    public static Object getPreloadInfo() {
        return preloadInfo;
    }
}
