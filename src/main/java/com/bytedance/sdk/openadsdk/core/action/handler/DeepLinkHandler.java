package com.bytedance.sdk.openadsdk.core.action.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.IntentUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.action.handler.intercept.AdInterceptor;
import com.bytedance.sdk.openadsdk.core.config.AdModel;
import com.bytedance.sdk.openadsdk.core.config.AdSettings;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.event.AdEventLogger;

import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * Handler : if-true 消费当前流程, if-false 进入下流程
 */
public class DeepLinkHandler implements AdInterceptor {

    private TrackingInfo clickTarget;
    private Context context;
    private AdModel adInfo;
    private String pageUrl;

    public DeepLinkHandler(TrackingInfo clickTarget, Context context) {
        this.clickTarget = clickTarget;
        this.context = context;
    }

    public void setAdInfo(AdModel adInfo) {
        this.adInfo = adInfo;
    }

    public boolean openDeepLink(String url) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(NativeDecoder.decodeString(new byte[]{}, 217));
            intent.setData(uri);
            intent.addFlags(268435456);
            intent.putExtra(NativeDecoder.decodeString(new byte[]{}, 30), url);
            IntentUtils.startActivity(this.context, intent, TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 114)));
            result = true;
        } catch (Throwable th) {
            // the link could not be opened; reported as a failure by the caller
        }
        return result;
    }

    public void setPageUrl(String str) {
        this.pageUrl = str;
    }

    // Waits before reporting so the opened app has time to take the foreground
    private void startCountdown() {
        new CountDownTimer(3000, 3000) {
            @Override
            public void onFinish() {
                if (AdSdkManager.getLifecycleMonitor() == null || AdSdkManager.getLifecycleMonitor().isAppInBackground()) {
                    applyResult(DeepLinkHandler.this, true);
                } else {
                    applyResult(DeepLinkHandler.this, false);
                }
            }
            @Override
            public void onTick(long j) {
            }
        }.start();
    }

    public static void applyResult(DeepLinkHandler deepLinkHandler, boolean result) {
        deepLinkHandler.reportResult(result);
    }

    @Override
    public boolean intercept(Map<String, Object> data) {
        return tryOpenClickTarget();
    }

    private boolean tryOpenClickTarget() {
        if (clickTarget == null) {
            return false;
        }
        String clickTargetUrl = clickTarget.getAppId();
        if (AdSettings.getExpireSeconds(adInfo) != 3 || TextUtils.isEmpty(clickTargetUrl)) {
            return false;
        }
        boolean success = openDeepLink(clickTargetUrl);
        if (success) {
            startCountdown();
        } else {
            reportResult(false);
        }
        return success;
    }

    private void reportResult(boolean result) {
        if (result) {
            AdEventLogger.sendBasicEvent(
                    adInfo,
                    this.pageUrl,
                    NativeDecoder.decodeString(new byte[]{}, 131)
            );
        } else {
            AdEventLogger.sendBasicEvent(
                    adInfo,
                    this.pageUrl,
                    StringDecryptor.decryptString(new byte[]{}, 17)
            );
        }
    }
}
