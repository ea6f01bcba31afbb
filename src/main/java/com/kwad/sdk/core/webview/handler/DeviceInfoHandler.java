/*
 * Answers a webview request with a freshly built snapshot of app, SDK, screen, network and
 * device-identifier values. The request string is ignored, and the callback always gets onSuccess.
 * DeviceInfo.create gathers the values from ContextService through ServiceProvider, from an
 * optional PluginProvider and from the device, id, file, network and screen utilities. It reads
 * the Context once and reuses it for every context-dependent lookup. The handler holds no state,
 * so onDestroy has nothing to release.
 */
package com.kwad.sdk.core.webview.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.common.ui.ScreenUtils2;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.PluginProvider;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.result.ResultHandler;
import com.kwad.sdk.core.webview.result.ResultCallback;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceIdUtils;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.NetworkUtils;

import app.common.text.StringDecryptor;

public final class DeviceInfoHandler implements ResultHandler {
    @Override
    @NonNull
    public final String getKey() {
        // Computed by StringDecryptor on every call rather than cached in a field.
        return StringDecryptor.decryptString(new byte[]{}, 187);
    }

    @Override
    public final void handle(String str, @NonNull ResultCallback resultCallback) {
        // The str argument is never read, and each call builds a new DeviceInfo, so values such as
        // the network type reflect the moment of the call.
        resultCallback.onSuccess(DeviceInfo.create());
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Serializable result model; create assigns every field, and pluginId is the only one that can
     * be left at its default of null.
     */
    @KsJson
    public static final class DeviceInfo extends BaseResponseModel {
        public int apiVersionCode;
        public String appId;
        public String appName;
        public String appVersion;
        public String apiVersion;
        public String deviceId;
        public String cpuAbi;
        public String clientType;
        public String extraInfo;
        public boolean limitAdTracking;
        public String language;
        public int sdkType;
        public int screenWidth;
        public int screenHeight;
        public int statusBarHeight;
        public int bottomBarHeight;
        public String pluginId;
        public String locale;
        public String model;
        public int osType;
        public String osVersion;
        public String sessionKey;
        public String subscriberId;
        public String macAddress;
        public int memorySize;
        public String imei;
        public String oaid;
        public String networkType;
        public int sdkVersionCode;
        public String platform;
        public String manufacturer;
        public String uuid;

        /**
         * Fills one field per step from its source; the order only matters in that the Context
         * must be fetched before the lookups that take it.
         */
        public static DeviceInfo create() {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.clientType = StringDecryptor.decryptString(new byte[]{}, 96);
            // Hard-coded constant, the same on every call and not read from any service.
            deviceInfo.sdkVersionCode = 3037200;
            deviceInfo.platform = NativeDecoder.decodeString(new byte[]{}, 199);
            deviceInfo.sessionKey = StringDecryptor.decryptString(new byte[]{}, 59);
            // ContextService is looked up again through ServiceProvider for each value rather than
            // held in a local variable.
            deviceInfo.apiVersion = ServiceProvider.get(ContextService.class).getApiVersion();
            deviceInfo.apiVersionCode = ServiceProvider.get(ContextService.class).getApiVersionCode();
            deviceInfo.sdkType = 1;
            // This single Context feeds the app version, network type, screen size,
            // device-identifier lookups and the dimension conversion below.
            Context context = ServiceProvider.get(ContextService.class).getContext();
            deviceInfo.appVersion = AppUtils.getAppVersion(context);
            deviceInfo.appName = ServiceProvider.get(ContextService.class).getAppName();
            deviceInfo.appId = ServiceProvider.get(ContextService.class).getAppId();
            // Always the empty string; nothing in create ever fills it.
            deviceInfo.extraInfo = "";
            deviceInfo.uuid = FileUtils.getUuid();
            PluginProvider pluginProvider = ComponentRegistry.get(PluginProvider.class);
            // When ComponentRegistry yields no PluginProvider, pluginId is simply left null and
            // building the snapshot carries on.
            if (pluginProvider != null) {
                deviceInfo.pluginId = pluginProvider.getPluginId();
            }
            // Whatever NetworkUtils returns is turned into text with String.valueOf, so the JSON
            // carries it as a string.
            deviceInfo.networkType = String.valueOf(NetworkUtils.getNetworkType(context));
            // Fully qualified because this nested class is also named DeviceInfo and would
            // otherwise shadow the utility class.
            deviceInfo.cpuAbi = com.kwad.sdk.utils.DeviceInfo.getCpuAbi();
            deviceInfo.model = com.kwad.sdk.utils.DeviceInfo.getModel();
            deviceInfo.manufacturer = com.kwad.sdk.utils.DeviceInfo.getManufacturer();
            // Fixed at 1 on every call, like sdkType above.
            deviceInfo.osType = 1;
            deviceInfo.osVersion = com.kwad.sdk.utils.DeviceInfo.getOsVersion();
            deviceInfo.memorySize = com.kwad.sdk.utils.DeviceInfo.getRam();
            deviceInfo.language = com.kwad.sdk.utils.DeviceInfo.getLanguage();
            deviceInfo.locale = com.kwad.sdk.utils.DeviceInfo.getLocale();
            deviceInfo.limitAdTracking = ServiceProvider.get(ContextService.class).isLimitAdTracking();
            deviceInfo.deviceId = DeviceIdUtils.getDeviceId();
            deviceInfo.screenWidth = com.kwad.sdk.utils.DeviceInfo.getScreenWidth(context);
            deviceInfo.screenHeight = com.kwad.sdk.utils.DeviceInfo.getScreenHeight(context);
            // The device identifiers here and on the next three lines are read through
            // DeviceIdUtils, and only some of those calls take the Context.
            deviceInfo.imei = DeviceIdUtils.getImei(context);
            deviceInfo.oaid = DeviceIdUtils.getOaid();
            deviceInfo.subscriberId = DeviceIdUtils.getSubscriberId(context);
            deviceInfo.macAddress = DeviceIdUtils.getMacAddress(context);
            deviceInfo.statusBarHeight = ScreenUtils2.getStatusBarHeight(context);
            // Not measured from the screen: this is a fixed 50 dp converted by dip2px for this
            // context, so it changes only with display density.
            deviceInfo.bottomBarHeight = ScreenUtils2.dip2px(context, 50.0f);
            return deviceInfo;
        }
    }
}
