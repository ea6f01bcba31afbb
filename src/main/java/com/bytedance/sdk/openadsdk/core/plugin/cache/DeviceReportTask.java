package com.bytedance.sdk.openadsdk.core.plugin.cache;

import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.download.file.BaseLoader;
import com.bytedance.sdk.component.download.file.HttpCall;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.callback.RequestCallback;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.ReportManager;
import com.bytedance.sdk.openadsdk.core.config2.FieldConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;

import java.io.IOException;
import java.util.Iterator;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportTask extends NamedRunnable {

    private DeviceReportTask() {
        super(NativeDecoder.decryptString(new byte[]{}, 64));
    }

    public static DeviceReportTask getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 构建设备信息
     */
    private JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{-19, -116, -25, -114}, 65), DeviceHelper.getDeviceId(false));
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 79), NetworkUtils.getNetworkType(SdkContext.getContext()));
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 85), 1);
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 217), Build.VERSION.SDK_INT);
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 113), SdkVersion.VERSION_NAME);
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 97), NativeDecoder.decryptString(new byte[]{}, 132));
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 151), AdUtils2.getAppPackageName());
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 192), AdUtils2.getAppVersionName());
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 79), AdUtils2.getAppVersionCode());
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 30), Build.MANUFACTURER);
            long timestamp = System.currentTimeMillis() / 1000;
            String appId = AdSdkManager.getInstance().getAppId();
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 45), timestamp);
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 149), appId);
            // signature over app id, timestamp and SDK version
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 134), HashUtils.hash(appId != null ? appId.concat(String.valueOf(timestamp)).concat(SdkVersion.VERSION_NAME) : ""));
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 82), SdkVersion.VERSION_CODE);
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 139), ReportManager.getInstance().getSessionId());
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 248), AppInfoProvider.getAppInfo());
            deviceInfo.put(NativeDecoder.decryptString(new byte[]{}, 246), 1);
            if (Build.VERSION.SDK_INT >= 21) {
                deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 122), Build.SUPPORTED_ABIS[0]);
            }
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 147), buildConfigInfo());
            deviceInfo.put(StringDecryptor.decrypt(new byte[]{}, 255), AdSdkManager.getInstance().isFeatureEnabled() ? 1 : 0);
        } catch (Throwable ignored) {
        }

        return deviceInfo;
    }

    /**
     * 构建配置信息
     */
    private JSONObject buildConfigInfo() throws JSONException {
        JSONObject configInfo = new JSONObject();
        JSONObject pluginConfigs = AdSdkManager.getInstance().getPluginConfigs();
        boolean multiProcess = SdkContext.getSettings().isMultiProcess();
        if (pluginConfigs != null) {
            Iterator<String> keys = pluginConfigs.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    JSONObject pluginConfig = pluginConfigs.optJSONObject(key);
                    if (pluginConfig != null) {
                        FieldConfig fieldConfig = AdSdkManager
                            .getInstance()
                            .getFieldConfig();
                        pluginConfig
                            .put(StringDecryptor.decrypt(new byte[]{}, 49), fieldConfig.getFieldByKey(key));
                    }
                    if (multiProcess && key.equals(StringDecryptor.decrypt(new byte[]{}, 99))) {
                        configInfo.putOpt(
                            PluginInstaller.getProcessSuffix(), pluginConfig);
                    } else {
                        configInfo.putOpt(key, pluginConfig);
                    }
                }
            }
        }
        return configInfo;
    }

    @Override
    public void run() {
        HttpCall call = AdRequestFactory
            .getInstance()
            .getNetworkClient()
            .newCall();
        String path = NativeDecoder.decryptString(new byte[]{}, 234);
        call.setUrl(AdUtils2.buildUrl(path));
        call.
            addHeader(NativeDecoder.decryptString(new byte[]{}, 147),
                AdUtils2.getUserAgentOrLoad());
        call.setJsonBody(CryptoUtils.encrypt(buildDeviceInfo()));
        call.enqueue(new RequestCallback() {
            @Override
            public void onResponse(BaseLoader baseLoader, HttpResponse httpResponse) {
                if (httpResponse != null && httpResponse.isSuccessful()) {
                    String body = httpResponse.getBody();
                    if (!TextUtils.isEmpty(body)) {
                        try {
                            JSONObject response = new JSONObject(body);
                            // only a result of 3 carries the encrypted plugin list
                            if (response.optInt(
                                NativeDecoder.decryptString(new byte[]{}, 43))
                                == 3) {
                                String message = CryptoUtils.decrypt(response.optString(
                                    StringDecryptor.decrypt(new byte[]{}, 212)));
                                if (!TextUtils.isEmpty(message)) {
                                    JSONObject data = new JSONObject(message);
                                    PluginInstaller.getInstance()
                                        .install(
                                            data.optJSONArray(
                                                NativeDecoder.decryptString(new byte[]{},
                                                    41)));
                                }
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(BaseLoader baseLoader, IOException exception) {
                try {
                    Iterator<String> keys =
                        AdSdkManager
                            .getInstance()
                            .getPluginConfigs()
                            .keys();
                    while (keys.hasNext()) {
                        PluginInstaller.getInstance().reportPluginState(keys.next(), 1007);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public void start() {
        if (!NetworkUtils.isNetworkAvailable(SdkContext.getContext())) {
            return;
        }
        ThreadPool.execute(this);
    }

    public static class InstanceHolder {

        private static final DeviceReportTask INSTANCE = new DeviceReportTask();

        public static DeviceReportTask getInstance() {
            return INSTANCE;
        }
    }
}
