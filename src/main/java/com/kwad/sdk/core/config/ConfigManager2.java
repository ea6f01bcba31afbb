package com.kwad.sdk.core.config;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;
import com.ksad.annotation.invoker.ForInvoker;
import com.kwad.components.ad.feed.settings.FeedConfigs;
import com.kwad.components.ad.fullscreen.settings.FullscreenConfigs;
import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.reward.config.RewardConfig;
import com.kwad.components.ad.settings.AdConfigs;
import com.kwad.components.ad.splashscreen.settings.SplashConfig;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.JsonConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config2.AdConfigManager;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.idc.model.IdcConfigData;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ConfigManager2 {
    private static volatile SdkConfigData sdkConfigData;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static final Object mLock = new Object();

    public static boolean isFeatureOneEnabled() {
        return SdkConfigs.intConfig53.getIntValue() == 1;
    }

    public static boolean isFeatureTwoEnabled() {
        return ((Integer) SdkConfigs.intConfig54.getIntValue()).intValue() == 1;
    }

    public static boolean isFeatureThreeEnabled() {
        return ((Integer) SdkConfigs.intConfig52.getIntValue()).intValue() == 1;
    }

    public static String getImei() {
        return SdkConfigs.ruleConfig66.getImei();
    }

    public static String getOaid() {
        return SdkConfigs.ruleConfig66.getOaid();
    }

    public static List<String> getStringListA() {
        return SdkConfigs.listConfig34.getStringList();
    }

    public static boolean isFeatureFourEnabled() {
        return ((Integer) SdkConfigs.intConfig78.getIntValue()).intValue() == 1;
    }

    public static boolean isFeatureFiveEnabled() {
        return SdkConfigs.boolConfig79.getBooleanValue();
    }

    public static boolean isFeatureSixEnabled() {
        return SdkConfigs.intConfig81.getIntValue() == 1;
    }

    public static boolean isFeatureSevenEnabled() {
        return SdkConfigs.boolConfig103.getBooleanValue();
    }

    public static boolean isFeatureEightEnabled() {
        return SdkConfigs.boolConfig104.getBooleanValue();
    }

    public static int getGoodIdcThresholdMs() {
        SdkConfigData sdkConfigData2 = sdkConfigData;
        if (sdkConfigData2 != null) {
            return sdkConfigData2.goodIdcThresholdMs;
        }
        return 200;
    }

    public static int getIntFlagA() {
        return SdkConfigs.intConfig106.getIntValue();
    }

    public static double getDoubleFlagA() {
        return (double) SdkConfigs.floatConfig88.getFloatValue().floatValue();
    }

    public static boolean isFlagB() {
        return SdkConfigs.boolConfig123.getBooleanValue();
    }

    public static boolean isFlagC() {
        return SdkConfigs.boolConfig137.getBooleanValue();
    }

    public static int getIntFlagB() {
        return SdkConfigs.intConfig03.getIntValue();
    }

    public static boolean As() {
        return false;
    }

    public static boolean isDevelopModeEnabled() {
        ComponentRegistry.get(DevelopMangerComponents.class);
        return SdkConfigs.developModeConfig.getIntValue() == 1;
    }

    @Deprecated
    public static int getIntFlagC() {
        return SdkConfigs.intConfig23.getIntValue();
    }

    public static boolean isFlagD() {
        return SdkConfigs.intConfig141.isEnabled();
    }

    public static boolean isFlagE() {
        return SdkConfigs.boolConfig160.getBooleanValue();
    }

    public static int getIntFlagD() {
        return SdkConfigs.intConfig161.getIntValue();
    }

    public static boolean isFlagF() {
        int i = SdkConfigs.intConfig162.getIntValue();
        return i == 2 || i == 3;
    }

    public static boolean isFlagG() {
        return SdkConfigs.intConfig152.isEnabled();
    }

    public static boolean isFlagH() {
        return SdkConfigs.intConfig13.getIntValue() == 1;
    }

    public static int getIntFlagE() {
        return SdkConfigs.intConfig14.getIntValue();
    }

    public static int getIntFlagF() {
        return SdkConfigs.intConfig15.getIntValue();
    }

    public static boolean isFlagI() {
        return SdkConfigs.intConfig17.getIntValue() > 0;
    }

    public static boolean isFlagJ() {
        return SdkConfigs.intConfig15.getIntValue() == 2;
    }

    public static int getIntFlagG() {
        return SdkConfigs.intConfig16.getIntValue();
    }

    public static boolean isFlagK() {
        return SdkConfigs.intConfig18.getIntValue() > 0;
    }

    public static boolean isFlagL() {
        return SdkConfigs.intConfig19.getIntValue() == 1;
    }

    public static int getIntFlagH() {
        return SdkConfigs.intConfig18.getIntValue();
    }

    @ForInvoker(methodId = "initConfigList")
    private static void initConfigList() {
        AdConfigs.init();
        FeedConfigs.init();
        FullscreenConfigs.init();
        InterstitialConfig.init();
        RewardConfig.init();
        SplashConfig.init();
    }

    public static List<String> getStringListB() {
        return SdkConfigs.listConfig36.getStringList();
    }

    public static boolean isFlagM() {
        return SdkConfigs.intConfig21.getIntValue() == 1;
    }

    public static boolean isFlagN() {
        return SdkConfigs.boolConfig24.getBooleanValue();
    }

    public static boolean isFlagO() {
        return SdkConfigs.intConfig102.getIntValue() == 1;
    }

    public static int getIntFlagI() {
        return SdkConfigs.intConfig22.getIntValue();
    }

    public static int getIntFlagJ() {
        return SdkConfigs.intConfig83.getIntValue();
    }

    public static int getIntFlagK() {
        return SdkConfigs.intConfig82.getIntValue();
    }

    public static boolean isFlagP() {
        return SdkConfigs.intConfig84.getIntValue() == 1;
    }

    public static boolean isFlagQ() {
        return SdkConfigs.boolConfig85.getBooleanValue();
    }

    public static float getFloatFlagA() {
        float f = SdkConfigs.floatConfig86.getFloatValue();
        // values outside (0, 1], including NaN, fall back to the default
        if (!(f > 0.0f) || !(f <= 1.0f)) {
            return 0.3f;
        }
        return f;
    }

    public static float getFloatFlagB() {
        return SdkConfigs.floatConfig87.getFloatValue();
    }

    public static boolean isFlagR() {
        return SdkConfigs.boolConfig89.getBooleanValue();
    }

    public static boolean isFlagS() {
        return SdkConfigs.boolConfig93.getBooleanValue();
    }

    public static boolean isFlagT() {
        return SdkConfigs.intConfig94.getIntValue() > 0;
    }

    public static boolean isFlagU() {
        return SdkConfigs.intConfig101.getIntValue() == 1;
    }

    public static boolean isAdConfigEnabled() {
        return AdConfigManager.isEnabled();
    }

    public static long getLongFlagA() {
        return SdkConfigs.longConfig99.getLongValue().longValue();
    }

    public static boolean isFlagV() {
        return SdkConfigs.intConfig105.isEnabled();
    }

    public static IdcConfigData getIdcConfig() {
        return SdkConfigs.thresholdConfig107.getValue();
    }

    public static int getIntFlagL() {
        return SdkConfigs.intConfig108.getIntValue();
    }

    public static long getLongFlagB() {
        return SdkConfigs.intConfig109.getLongValue().longValue();
    }

    public static int getIntFlagM() {
        return SdkConfigs.intConfig110.getIntValue();
    }

    public static boolean isFlagW() {
        return SdkConfigs.floatConfig111.getFloatValue().floatValue() == 1.0f;
    }

    public static boolean isFlagX() {
        return SdkConfigs.intConfig112.isEnabled();
    }

    public static boolean isFlagY() {
        return SdkConfigs.intConfig115.isEnabled();
    }

    public static String getStringA() {
        return SdkConfigs.stringConfig116.getValue();
    }

    public static String getStringB() {
        return SdkConfigs.stringConfig117.getValue();
    }

    public static String getStringC() {
        return SdkConfigs.stringConfig118.getValue();
    }

    @NonNull
    public static List<String> getStringListC() {
        return SdkConfigs.listConfig35.getStringList();
    }

    public static int getIntFlagN() {
        return SdkConfigs.intConfig113.getIntValue();
    }

    public static int getIntFlagO() {
        return SdkConfigs.intConfig114.getIntValue();
    }

    public static String getStringD() {
        return SdkConfigs.stringConfig30.getValue();
    }

    public static String getStringE() {
        return SdkConfigs.stringConfig31.getValue();
    }

    public static boolean isFlagZ() {
        return SdkConfigs.intConfig08.getIntValue() == 1;
    }

    public static int getIntFlagP() {
        return SdkConfigs.intConfig10.getIntValue();
    }

    public static boolean isFlagAa() {
        return SdkConfigs.intConfig11.getIntValue() == 1;
    }

    public static int getIntFlagQ() {
        return SdkConfigs.intConfig12.getIntValue();
    }

    public static int getIntFlagR() {
        return SdkConfigs.intConfig44.getIntValue();
    }

    public static int getIntFlagS() {
        return SdkConfigs.intConfig45.getIntValue();
    }

    public static int getIntFlagT() {
        return SdkConfigs.intConfig46.getIntValue();
    }

    public static long getIntervalMillis() {
        return ((long) ((Integer) SdkConfigs.intConfig47.getIntValue()).intValue()) * 60000;
    }

    public static boolean isFlagAb() {
        return SdkConfigs.intConfig56.getIntValue() == 1;
    }

    public static boolean isFlagAc() {
        return SdkConfigs.intConfig57.getIntValue() == 1;
    }

    public static int getIntFlagU() {
        return SdkConfigs.intConfig64.getIntValue();
    }

    public static boolean isFlagAd() {
        return SdkConfigs.boolConfig65.getBooleanValue();
    }

    public static boolean isFlagAe() {
        return getBooleanConfigValue(SdkConfigs.boolConfig71);
    }

    public static boolean isFlagAfDisabled() {
        return !SdkConfigs.boolConfig72.getBooleanValue();
    }

    public static boolean isFlagAg() {
        return getBooleanConfigValue(SdkConfigs.boolConfig70);
    }

    public static boolean isFlagAh() {
        return SdkConfigs.intConfig74.getIntValue() == 1;
    }

    public static int getIntFlagV() {
        return SdkConfigs.intConfig75.getIntValue();
    }

    public static boolean isBitEnabled(long j) {
        return (j & SdkConfigs.longConfig25.getLongValue().longValue()) != 0;
    }

    public static boolean isFlagAi() {
        return SdkConfigs.intConfig20.getIntValue() == 1;
    }

    public static int getIntFlagW() {
        return SdkConfigs.intConfig121.getIntValue();
    }

    public static boolean isFlagAj() {
        return SdkConfigs.boolConfig125.getBooleanValue();
    }

    public static int getIntFlagX() {
        return SdkConfigs.intConfig126.getIntValue();
    }

    public static boolean isFlagAk() {
        return SdkConfigs.intConfig149.isEnabled();
    }

    public static boolean isFlagAl() {
        return SdkConfigs.intConfig151.isEnabled();
    }

    public static boolean isFlagAm() {
        return SdkConfigs.boolConfig156.getBooleanValue();
    }

    public static int getIntFlagY() {
        return SdkConfigs.intConfig158.getIntValue();
    }

    public static int getIntFlagZ() {
        return SdkConfigs.intConfig157.getIntValue();
    }

    public static int getTKErrorDetailCount() {
        return SdkConfigs.intConfig150.getIntValue();
    }

    @NonNull
    public static List<String> getTKPreloadMemCacheTemplates() {
        return SdkConfigs.listConfig146.getStringList();
    }

    public static boolean isFlagAn() {
        return SdkConfigs.boolConfig01.getBooleanValue();
    }

    public static Long getLongFlagC() {
        return SdkConfigs.longConfig02.getLongValue();
    }

    public static boolean isFlagAo() {
        int i = SdkConfigs.intConfig162.getIntValue();
        return i == 1 || i == 3;
    }

    public static long getLongFlagD() {
        return SdkConfigs.longConfig163.getLongValue().longValue();
    }

    public static String getUserAgent() {
        return SdkConfigs.stringConfig80.getValue();
    }

    public static boolean isIntConfigPositive(IntConfigItem intConfigItem) {
        Integer num = (Integer) getItemValue(intConfigItem);
        if (num != null) {
            return num.intValue() > 0;
        }
        return ((Integer) intConfigItem.getDefaultValue()).intValue() > 0;
    }

    public static int getIntConfigValue(IntConfigItem intConfigItem) {
        Integer num = (Integer) getItemValue(intConfigItem);
        return num == null ? (Integer) intConfigItem.getDefaultValue() : num;
    }

    public static long getLongConfigValue(LongConfigItem longConfigItem) {
        Long l = (Long) getItemValue(longConfigItem);
        return l == null ? ((Long) longConfigItem.getDefaultValue()).longValue() : l.longValue();
    }

    public static boolean getBooleanConfigValue(BooleanConfigItem booleanConfigItem) {
        Boolean bool = (Boolean) getItemValue(booleanConfigItem);
        return bool == null ? ((Boolean) booleanConfigItem.getDefaultValue()).booleanValue() : bool.booleanValue();
    }

    public static double getDoubleConfigValue(DoubleConfigItem doubleConfigItem) {
        Double d = (Double) getItemValue(doubleConfigItem);
        return d == null ? ((Double) doubleConfigItem.getDefaultValue()).doubleValue() : d.doubleValue();
    }

    public static boolean isFlagAp() {
        return SdkConfigs.boolConfig92.getBooleanValue();
    }

    public static boolean isBoolConfig119Enabled() {
        return SdkConfigs.boolConfig119.getBooleanValue();
    }

    public static int getSwitchValue(String key) {
        return SdkConfigs.switchConfig155.getIntForKey(key);
    }

    public static int getIntValueByKey(String key) {
        Integer num = SdkConfigs.genericConfig41.getValue(key);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    public static String getStringConfigValue(StringConfigItem stringConfigItem) {
        String str = (String) getItemValue(stringConfigItem);
        return str != null ? str : (String) stringConfigItem.getDefaultValue();
    }

    public static JSONObject getJsonValue(JsonConfigItem jsonConfigItem) {
        JSONObject jSONObject = (JSONObject) getItemValue(jsonConfigItem);
        return jSONObject != null ? jSONObject : jsonConfigItem.getDefaultValue();
    }

    public static <T> T getItemValue(@NonNull ConfigItem<T> configItem) {
        if (!isLoaded()) {
            final Context context = ServiceProvider.getContext();
            ConfigManager.loadItem(context, configItem);
            TaskExecutor.execute(new Task() {
                @Override
                public final void doTask() {
                    ConfigManager2.initWithContext(context);
                }
            });
        }
        T value = configItem.getValue();
        if (value != null) {
            return value;
        }
        return configItem.getDefaultValue();
    }

    public static boolean isLoaded() {
        return initialized.get();
    }

    @WorkerThread
    public static synchronized void initWithContext(Context context) {
        synchronized (ConfigManager2.class) {
            if (!initialized.get()) {
                LogCenter.debug(NativeDecoder.decode(new byte[]{}, 5), StringDecryptor.decrypt(new byte[]{}, 7));
                SdkConfigs.init();
                initConfigList();
                ConfigManager.load(context);
                getSdkConfig();
                initialized.set(true);
            }
        }
    }

    @NonNull
    public static SdkConfigData getSdkConfig() {
        SdkConfigData sdkConfigData2 = sdkConfigData;
        if (sdkConfigData2 != null) {
            return sdkConfigData2;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 218), NativeDecoder.decode(new byte[]{}, 176));
            return loadSdkConfig();
        }
        synchronized (mLock) {
            if (sdkConfigData == null) {
                return loadSdkConfig();
            }
            return sdkConfigData;
        }
    }

    private static SdkConfigData loadSdkConfig() {
        SdkConfigData sdkConfigData2 = new SdkConfigData();
        sdkConfigData = sdkConfigData2;
        String cy = FileUtils.readSdkConfig(ServiceProvider.getContext());
        if (!TextUtils.isEmpty(cy)) {
            try {
                sdkConfigData2.parseJson(new JSONObject(cy));
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            }
        } else {
            LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 2), NativeDecoder.decode(new byte[]{}, 106));
        }
        return sdkConfigData;
    }

    public static void setSdkConfig(@NonNull SdkConfigData sdkConfigData2) {
        synchronized (mLock) {
            sdkConfigData = sdkConfigData2;
        }
    }

    public static String getLogObiwanData() {
        return SdkConfigs.objectConfig98.getValue();
    }
}
