/*
 * Holds two static checks. isDebuggable reports whether the SDK is in debug mode or the app is
 * marked debuggable. detectRoot runs a shell command and, when the first line it prints parses as
 * true, switches on several SDK and network logging outputs.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;

import com.bytedance.sdk.component.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import app.common.text.StringDecryptor;

public class DeviceEnvChecker {
    /**
     * Flag 2 is ApplicationInfo.FLAG_DEBUGGABLE. Any exception, such as a null context, gives
     * false.
     */
    public static boolean isDebuggable() {
        try {
            if (AdSdkManager.getInstance().isDebugMode()) {
                return true;
            }
            Context context = SdkContext.getContext();
            if (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    // Turns on the SDK logs when the command output reads "true"
    public static void detectRoot(com.bytedance.sdk.openadsdk.bridge.model.config.SdkInitConfig initConfig) {
        // The check runs only when the config allows debug logs and logging is not already on. A
        // null config or a failed command is swallowed by the catch. No output line gives null,
        // which parseBoolean treats as false.
        try {
            if (initConfig.allowsDebugLog() && !com.bytedance.sdk.component.utils.Logger.isLogEnabled()) {
                System.currentTimeMillis();
                InputStreamReader inputStreamReader = new InputStreamReader(Runtime.getRuntime().exec(StringDecryptor.decrypt(new byte[]{}, 78)).getInputStream());
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                if (Boolean.parseBoolean(bufferedReader.readLine())) {
                    com.bytedance.sdk.component.utils.Logger.enableLog();
                    com.bykv.vk.openvk.component.video.api.log.VideoLogger.enable();
                    NetworkClient.setDefaultLogger();
                    com.bytedance.sdk.openadsdk.tools.SdkLog.enable();
                    com.bytedance.sdk.component.http.debug.ConfigEntry.setEnabled(true);
                }
            }
        } catch (Exception unused) {
        }
    }
}
