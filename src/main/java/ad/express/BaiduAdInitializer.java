/*
 * Starts the Baidu Mobads SDK with the given app id, then starts it again once a WeChat app id
 * arrives. init builds a BDAdConfig against the application from AdOverlayManager and initializes
 * it. It then registers a SocialAgentManager callback that rebuilds the config with the WeChat id
 * one second later, and finally turns on four SDK permission settings. The static flag means only
 * the first call with a non-null app id does any of this.
 */
package ad.express;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.drarefen.baidu.BaiduAdapter;

import app.asset.cache.AdLogger;
import app.asset.cache.MainHandler;
import app.common.text.StringDecryptor;
import app.core.plugin.SocialAgentManager;
import app.core.plugin.StringCallback;
import ad.overlay.container.AdOverlayManager;

/**
 * 百度广告SDK初始化管理
 *
 * 负责百度Mobads SDK的初始化配置，包括APPID设置、权限开关
 * 以及收到微信AppId后的再次初始化。
 */
public class BaiduAdInitializer {
    /** 标记是否已完成初始化，防止重复初始化 */
    public static boolean initialized;

    /** 初始化百度Mobads SDK，配置APPID、下载对话框、微信AppId和权限 */
    public static void init(final String appId) {
        // Logged on every call, including calls the guard below skips.
        AdLogger.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 131) + appId);
        if (!initialized && appId != null) {
            // Set before the SDK config is built, so an exception from the build still blocks
            // every later attempt.
            initialized = true;
            // 构建百度SDK基础配置
            final BDAdConfig build = new BDAdConfig.Builder().setAppsid(appId).putExtraParam(StringDecryptor.decryptString(new byte[]{}, 218), StringDecryptor.decryptString(new byte[]{}, 58)).putExtraParam(NativeDecoder.decodeString(new byte[]{}, 240), StringDecryptor.decryptString(new byte[]{}, 162)).setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(1).build()).setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                /** 初始化失败回调 */
                @Override
                public void fail() {
                    AdLogger.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 13), StringDecryptor.decryptString(new byte[]{}, 11));
                }

                /** 初始化成功回调 */
                @Override
                public void success() {
                    AdLogger.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 210), NativeDecoder.decodeString(new byte[]{}, 17));
                }
            }).build(AdOverlayManager.getInstance().getApplication());
            // The SDK is initialized only when the builder returned a config.
            if (build != null) {
                build.init();
            }
            AdLogger.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 184));
            // Any Throwable from registering the callback is logged and swallowed, so the
            // permission settings below still run.
            try {
                // 监听微信配置，拿到微信AppId后再次初始化
                SocialAgentManager.getInstance().registerWxConfigCallback(new StringCallback() {
                    @Override
                    public void onStringResult(final String wxAppid) {
                        // 延迟1秒后携带微信AppId重新构建配置并初始化
                        MainHandler.postDelayed2(new Runnable() {
                            @Override
                            public void run() {
                                // Rebuilt from scratch with two extra parameters, the appId
                                // captured from init and the received WeChat id; the download
                                // dialog animation style is 3 here, against 1 in the first config.
                                final BDAdConfig build = new BDAdConfig.Builder().putExtraParam(StringDecryptor.decryptString(new byte[]{}, 152), StringDecryptor.decryptString(new byte[]{}, 197)).putExtraParam(StringDecryptor.decryptString(new byte[]{}, 59), StringDecryptor.decryptString(new byte[]{}, 224)).setAppsid(appId).setWXAppid(wxAppid).setDialogParams(new BDDialogParams.Builder().setDlDialogType(0).setDlDialogAnimStyle(3).build()).setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                                    /** 带微信AppId初始化失败回调 */
                                    @Override
                                    public void fail() {
                                        AdLogger.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 250), NativeDecoder.decodeString(new byte[]{}, 26));
                                    }

                                    /** 带微信AppId初始化成功回调 */
                                    @Override
                                    public void success() {
                                        AdLogger.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 151), StringDecryptor.decryptString(new byte[]{}, 232));
                                    }
                                }).build(AdOverlayManager.getInstance().getApplication());
                                AdLogger.logInfo(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 160) + wxAppid);
                                // Unlike the first config, this one is initialized without a null
                                // check, and this runs every time the callback fires, each time
                                // after the one-second delay.
                                build.init();
                            }
                        }, 1000L);
                    }
                });
            } catch (Throwable unused) {
                AdLogger.logInfo(BaiduAdapter.TAG, StringDecryptor.decryptString(new byte[]{}, 110));
            }
            // 开启广告SDK权限：设备ID、位置、存储、应用列表
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            // These settings are applied after the first build.init() call and the callback
            // registration, and only on the call that passed the guard.
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }
}
