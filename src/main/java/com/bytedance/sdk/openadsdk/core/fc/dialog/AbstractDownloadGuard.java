/*
 * Checks whether a download action may go ahead for one ad, and runs a subclass's action behind an
 * enable switch. The caller sets the context, the ad and the enabled flag first. isNetworkAllowed
 * picks its rule from the ad's fetch mode and checks the current network type and, by default, the
 * package size. execute runs performAction and records a successful trigger in the shared
 * ExposureState flags.
 */
package com.bytedance.sdk.openadsdk.core.fc.dialog;

import android.content.Context;

import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;

import app.common.text.StringDecryptor;

/**
 * 下载对话框行为基类，封装公共的触发条件判断逻辑。
 */
public abstract class AbstractDownloadGuard {
    /**
     * Both context and adInfo are set through the setters before execute or isNetworkAllowed is
     * called. If either is null, execute returns true without running anything.
     */
    public Context context;
    public AdInfo3 adInfo;
    /**
     * If this is false, execute returns false before performAction runs.
     */
    public boolean enabled = true;
    public int type;

    /**
     * 子类实现实际的触发逻辑。
     */
    public abstract boolean performAction();

    /**
     * 预判当前网络状态和策略是否满足继续执行。
     */
    public boolean isNetworkAllowed() {
        // A null adInfo is checked only after this network lookup, so a context is still needed
        // here.
        int networkType = NetworkUtils.getNetworkType(context);
        if (adInfo == null) {
            return false;
        }
        int fetchMode = AdSettings.getFetchMode(adInfo);
        // Mode -1 refuses any network type the settings restrict. Mode 0 always refuses, mode 2
        // refuses only type 4, and mode 3 always allows.
        switch (fetchMode) {
            case -1:
                return !AdSdkManager.getSettings().isRestrictedNetwork(networkType);
            case 0:
                return false;
            case 2:
                return networkType != 4;
            case 3:
                return true;
            default:
                // Any other mode refuses restricted networks. Otherwise it allows the download
                // only when the ad's size is below a limit.
                if (AdSdkManager.getSettings().isRestrictedNetwork(networkType)) {
                    return false;
                } else {
                    TrackingInfo earlyFraction = adInfo.getInteractionInfo();
                    // 默认 100MB
                    long minSize = 104857600;
                    // A non-positive count keeps the 104857600-byte default (100 × 1024 × 1024).
                    // For example, a 50 MB package passes, because 104857600 > 52428800.
                    if (earlyFraction != null && earlyFraction.getCount() > 0) {
                        minSize = earlyFraction.getCount();
                    }
                    return minSize > AdSettings.getSizeBytes(adInfo);
                }
        }
    }

    public int getType() {
        return type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdInfo(AdInfo3 ad) {
        this.adInfo = ad;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 根据开关判断是否需要执行业务。
     */
    public boolean execute() {
        if (adInfo == null || context == null) {
            return true;
        }
        if (!enabled) {
            return false;
        }

        // With network type 0 a toast is shown, but the action still runs afterwards. Failures
        // while showing the toast are ignored.
        if (NetworkUtils.getNetworkType(context) == 0) {
            try {
                ToastUtils.show(context, ResourceUtils.getString(context, StringDecryptor.decryptString(new byte[]{}, 238)), 0);
            } catch (Throwable e) {
            }
        }

        boolean showVideo = performAction();

        // Only a true result sets both shared flags. A false result leaves them as they were.
        if (showVideo) {
            ExposureState.actionTriggered = true;
            ExposureState.actionHandled = true;
        }
        return showVideo;
    }
}
