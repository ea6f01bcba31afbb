/*
 * Static facade over the SDK's runtime configuration. Most public methods read one static field of
 * c and reduce it to a plain value, often by testing an int for == 1 or > 0. The generic typed
 * getters go through getItemValue: until initialization has finished, it loads the requested item
 * on its own and queues initWithContext on a background task. initWithContext runs its setup steps
 * once and then sets the initialized flag. A parsed SdkConfigData sits in a volatile field;
 * getSdkConfig loads it lazily from a file and setSdkConfig replaces it, and on worker threads
 * both take mLock.
 */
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
    /**
     * Volatile so that a configuration published by loadSdkConfig or setSdkConfig is visible to
     * other threads without locking. It stays null until the first load or set.
     */
    private static volatile SdkConfigData sdkConfigData;
    /**
     * Turns true only after every step of initWithContext has run. isLoaded exposes it, and
     * getItemValue uses it to decide whether to load on demand.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Serializes the worker-thread lazy load in getSdkConfig with replacement in setSdkConfig, so
     * a load on a worker thread cannot overwrite a configuration set at the same moment.
     */
    private static final Object mLock = new Object();

    /**
     * Only the exact value 1 counts as enabled; 0, 2 and negative values all read as false, as in
     * the other == 1 checks below.
     */
    public static boolean isFeatureOneEnabled() {
        return c.awU.getIntValue() == 1;
    }

    public static boolean isFeatureTwoEnabled() {
        return ((Integer) c.awV.getIntValue()).intValue() == 1;
    }

    public static boolean isFeatureThreeEnabled() {
        return ((Integer) c.awT.getIntValue()).intValue() == 1;
    }

    public static String getImei() {
        return c.axh.getImei();
    }

    public static String getOaid() {
        return c.axh.getOaid();
    }

    public static List<String> getStringListA() {
        return c.awB.getStringList();
    }

    public static boolean isFeatureFourEnabled() {
        return ((Integer) c.axt.getIntValue()).intValue() == 1;
    }

    public static boolean isFeatureFiveEnabled() {
        return c.axu.getBooleanValue();
    }

    public static boolean isFeatureSixEnabled() {
        return c.axw.getIntValue() == 1;
    }

    public static boolean isFeatureSevenEnabled() {
        return c.axS.getBooleanValue();
    }

    public static boolean isFeatureEightEnabled() {
        return c.axT.getBooleanValue();
    }

    public static int getGoodIdcThresholdMs() {
        // The volatile field is read once into a local, so the null check and the field access use
        // the same object even if setSdkConfig runs in between.
        SdkConfigData sdkConfigData2 = sdkConfigData;
        if (sdkConfigData2 != null) {
            return sdkConfigData2.goodIdcThresholdMs;
        }
        // This default applies while no SdkConfigData has been loaded or set yet. Unlike
        // getSdkConfig, this method never triggers a load.
        return 200;
    }

    public static int getIntFlagA() {
        return c.axV.getIntValue();
    }

    public static double getDoubleFlagA() {
        // The float is widened to double, so it keeps float precision: a stored 0.1f comes back as
        // about 0.10000000149, not 0.1.
        return (double) c.axD.getFloatValue().floatValue();
    }

    public static boolean isFlagB() {
        return c.aym.getBooleanValue();
    }

    public static boolean isFlagC() {
        return c.ayA.getBooleanValue();
    }

    public static int getIntFlagB() {
        return c.avW.getIntValue();
    }

    /**
     * Returns false whatever the configuration holds.
     */
    public static boolean As() {
        return false;
    }

    public static boolean isDevelopModeEnabled() {
        ComponentRegistry.get(DevelopMangerComponents.class);
        return c.developModeConfig.getIntValue() == 1;
    }

    public static int getInstallCacheSwitch() {
        return c.installCacheSwitch.getIntValue();
    }

    public static int getInterstitialPreloadSize() {
        return c.interstitialPreloadSize.getIntValue();
    }

    public static int getVideoCacheType() {
        return c.videoCacheType.getIntValue();
    }

    @Deprecated
    public static int getIntFlagC() {
        return c.awq.getIntValue();
    }

    public static boolean isFlagD() {
        return c.ayE.isEnabled();
    }

    public static boolean isFlagE() {
        return c.ayX.getBooleanValue();
    }

    public static int getIntFlagD() {
        return c.ayY.getIntValue();
    }

    public static boolean isFlagF() {
        // The value acts as two bits shared with isFlagAo: 2 enables only this flag, 1 enables
        // only isFlagAo, 3 enables both, and 0 enables neither.
        int i = c.ayZ.getIntValue();
        return i == 2 || i == 3;
    }

    public static boolean isFlagG() {
        return c.ayP.isEnabled();
    }

    public static boolean isFlagH() {
        return c.awg.getIntValue() == 1;
    }

    public static int getIntFlagE() {
        return c.awh.getIntValue();
    }

    public static int getIntFlagF() {
        return c.awi.getIntValue();
    }

    public static boolean isFlagI() {
        return c.awk.getIntValue() > 0;
    }

    public static boolean isFlagJ() {
        // Reads the same item as getIntFlagF but is true only for the value 2; 1 or 3 give false.
        return c.awi.getIntValue() == 2;
    }

    public static int getIntFlagG() {
        return c.awj.getIntValue();
    }

    public static boolean isFlagK() {
        return c.awl.getIntValue() > 0;
    }

    public static boolean isFlagL() {
        return c.awm.getIntValue() == 1;
    }

    /**
     * Returns the raw value of the item that isFlagK only tests for > 0.
     */
    public static int getIntFlagH() {
        return c.awl.getIntValue();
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
        return c.awD.getStringList();
    }

    public static boolean isFlagM() {
        return c.awo.getIntValue() == 1;
    }

    public static boolean isFlagN() {
        return c.awr.getBooleanValue();
    }

    public static boolean isFlagO() {
        return c.axR.getIntValue() == 1;
    }

    public static int getIntFlagI() {
        return c.awp.getIntValue();
    }

    public static int getIntFlagJ() {
        return c.axy.getIntValue();
    }

    public static int getIntFlagK() {
        return c.axx.getIntValue();
    }

    public static boolean isFlagP() {
        return c.axz.getIntValue() == 1;
    }

    public static boolean isFlagQ() {
        return c.axA.getBooleanValue();
    }

    public static float getFloatFlagA() {
        float f = c.axB.getFloatValue();
        // values outside (0, 1], including NaN, fall back to the default
        if (!(f > 0.0f) || !(f <= 1.0f)) {
            // For example, 0 or 1.5 returns 0.3, 1.0 is returned unchanged, and 0.5 stays 0.5.
            return 0.3f;
        }
        return f;
    }

    public static float getFloatFlagB() {
        return c.axC.getFloatValue();
    }

    public static boolean isFlagR() {
        return c.axE.getBooleanValue();
    }

    public static boolean isFlagS() {
        return c.axI.getBooleanValue();
    }

    public static boolean isFlagT() {
        return c.axJ.getIntValue() > 0;
    }

    public static boolean isFlagU() {
        return c.axQ.getIntValue() == 1;
    }

    public static boolean isAdConfigEnabled() {
        return AdConfigManager.isAllowed();
    }

    public static long getLongFlagA() {
        return c.axO.getLongValue().longValue();
    }

    public static boolean isFlagV() {
        return c.axU.isEnabled();
    }

    public static IdcConfigData getIdcConfig() {
        return c.axW.getValue();
    }

    public static int getIntFlagL() {
        return c.axX.getIntValue();
    }

    public static long getLongFlagB() {
        return c.axY.getLongValue().longValue();
    }

    public static int getIntFlagM() {
        return c.axZ.getIntValue();
    }

    public static boolean isFlagW() {
        // An exact float comparison: a stored 0.999f or 1.01f gives false.
        return c.aya.getFloatValue().floatValue() == 1.0f;
    }

    public static boolean isFlagX() {
        return c.ayb.isEnabled();
    }

    public static boolean isFlagY() {
        return c.aye.isEnabled();
    }

    public static String getStringA() {
        return c.ayf.getValue();
    }

    public static String getStringB() {
        return c.ayg.getValue();
    }

    public static String getStringC() {
        return c.ayh.getValue();
    }

    @NonNull
    public static List<String> getStringListC() {
        return c.awC.getStringList();
    }

    public static int getIntFlagN() {
        return c.ayc.getIntValue();
    }

    public static int getIntFlagO() {
        return c.ayd.getIntValue();
    }

    public static String getStringD() {
        return c.awx.getValue();
    }

    public static String getStringE() {
        return c.awy.getValue();
    }

    public static boolean isFlagZ() {
        return c.awb.getIntValue() == 1;
    }

    public static int getIntFlagP() {
        return c.awd.getIntValue();
    }

    public static boolean isFlagAa() {
        return c.awe.getIntValue() == 1;
    }

    public static int getIntFlagQ() {
        return c.awf.getIntValue();
    }

    public static int getIntFlagR() {
        return c.awL.getIntValue();
    }

    public static int getIntFlagS() {
        return c.awM.getIntValue();
    }

    public static int getIntFlagT() {
        return c.awN.getIntValue();
    }

    public static long getIntervalMillis() {
        // The stored value is in minutes. It is widened to long before multiplying so large values
        // do not overflow int; for example, 5 becomes 300000 ms.
        return ((long) ((Integer) c.awO.getIntValue()).intValue()) * 60000;
    }

    public static boolean isFlagAb() {
        return c.awX.getIntValue() == 1;
    }

    public static boolean isFlagAc() {
        return c.awY.getIntValue() == 1;
    }

    public static int getIntFlagU() {
        return c.axf.getIntValue();
    }

    public static boolean isFlagAd() {
        return c.axg.getBooleanValue();
    }

    public static boolean isFlagAe() {
        // Unlike most neighbours, this goes through getBooleanConfigValue and so through
        // getItemValue. Before initialization it therefore loads this item on demand and queues
        // initWithContext.
        return getBooleanConfigValue(c.axm);
    }

    public static boolean isFlagAfDisabled() {
        // Returns the negation of the stored boolean, so a stored true yields false.
        return !c.axn.getBooleanValue();
    }

    public static boolean isFlagAg() {
        return getBooleanConfigValue(c.axl);
    }

    public static boolean isFlagAh() {
        return c.axp.getIntValue() == 1;
    }

    public static int getIntFlagV() {
        return c.axq.getIntValue();
    }

    public static boolean isBitEnabled(long j) {
        // Tests the bits of j against the stored mask. With a stored mask of 5 (binary 101), j = 4
        // gives true and j = 2 gives false; j = 0 is always false.
        return (j & c.aws.getLongValue().longValue()) != 0;
    }

    public static boolean isFlagAi() {
        return c.awn.getIntValue() == 1;
    }

    public static int getIntFlagW() {
        return c.ayk.getIntValue();
    }

    public static boolean isFlagAj() {
        return c.ayo.getBooleanValue();
    }

    public static int getIntFlagX() {
        return c.ayp.getIntValue();
    }

    public static boolean isFlagAk() {
        return c.ayM.isEnabled();
    }

    public static boolean isFlagAl() {
        return c.ayO.isEnabled();
    }

    public static boolean isFlagAm() {
        return c.ayT.getBooleanValue();
    }

    public static int getIntFlagY() {
        return c.ayV.getIntValue();
    }

    public static int getIntFlagZ() {
        return c.ayU.getIntValue();
    }

    public static int getTKErrorDetailCount() {
        return c.ayN.getIntValue();
    }

    @NonNull
    public static List<String> getTKPreloadMemCacheTemplates() {
        return c.ayJ.getStringList();
    }

    public static boolean isFlagAn() {
        return c.avU.getBooleanValue();
    }

    public static Long getLongFlagC() {
        return c.avV.getLongValue();
    }

    public static boolean isFlagAo() {
        // Counterpart of isFlagF on the same item: 1 or 3 enable this flag, and 2 does not.
        int i = c.ayZ.getIntValue();
        return i == 1 || i == 3;
    }

    public static long getLongFlagD() {
        return c.aza.getLongValue().longValue();
    }

    public static String getUserAgent() {
        return c.axv.getValue();
    }

    public static boolean isIntConfigPositive(IntConfigItem intConfigItem) {
        // Falls back to the item's own default when no value comes back. An item whose default is
        // 0 therefore reads as not positive.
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
        return c.axH.getBooleanValue();
    }

    public static boolean isBoolConfig119Enabled() {
        return c.ayi.getBooleanValue();
    }

    public static int getSwitchValue(String key) {
        return c.ayS.getIntForKey(key);
    }

    public static int getIntValueByKey(String key) {
        // A missing key reads as 0 rather than null, so callers cannot tell "absent" from a stored
        // 0.
        Integer num = c.awI.getValue(key);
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
        // Until initWithContext has finished, each call first loads this single item synchronously
        // so the caller gets a stored value rather than only the default.
        if (!isLoaded()) {
            final Context context = ServiceProvider.getContext();
            ConfigManager.loadItem(context, configItem);
            // A task is queued on every call made before the flag turns true. The extra tasks end
            // at the flag check inside initWithContext, so the setup steps run only once.
            TaskExecutor.execute(new Task() {
                @Override
                public final void doTask() {
                    ConfigManager2.initWithContext(context);
                }
            });
        }
        // A null value, such as an item with nothing stored, falls back to the item's default.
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
                // The steps run in a fixed order: c.init, then the per-module config lists, then
                // ConfigManager.load, and finally the SdkConfigData load.
                c.init();
                initConfigList();
                ConfigManager.load(context);
                getSdkConfig();
                // Set last, so isLoaded reports true only after every step above has completed.
                // getItemValue keeps loading items on demand until then.
                initialized.set(true);
            }
        }
    }

    @NonNull
    public static SdkConfigData getSdkConfig() {
        // The field is read once into a local for a lock-free fast path once a configuration
        // exists.
        SdkConfigData sdkConfigData2 = sdkConfigData;
        if (sdkConfigData2 != null) {
            return sdkConfigData2;
        }
        // On the main thread it calls loadSdkConfig directly, without taking mLock.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 218), NativeDecoder.decode(new byte[]{}, 176));
            return loadSdkConfig();
        }
        // On worker threads the field is checked again under mLock, so a caller that waited on the
        // lock reuses a configuration another thread has just loaded or set.
        synchronized (mLock) {
            if (sdkConfigData == null) {
                return loadSdkConfig();
            }
            return sdkConfigData;
        }
    }

    private static SdkConfigData loadSdkConfig() {
        SdkConfigData sdkConfigData2 = new SdkConfigData();
        // The new object is stored in the field before the file is read. If the file is empty or
        // fails to parse, a default-constructed SdkConfigData therefore stays in place, and later
        // calls do not retry the load.
        sdkConfigData = sdkConfigData2;
        String cy = FileUtils.readSdkConfig(ServiceProvider.getContext());
        // An empty or missing file content skips parsing and only logs.
        if (!TextUtils.isEmpty(cy)) {
            try {
                sdkConfigData2.parseJson(new JSONObject(cy));
            } catch (Exception e) {
                LogCenter.printStackTrace(e);
            }
        } else {
            LogCenter.debug(StringDecryptor.decrypt(new byte[]{}, 2), NativeDecoder.decode(new byte[]{}, 106));
        }
        // Returns the field rather than the local, so it reflects a setSdkConfig that has already
        // replaced the object.
        return sdkConfigData;
    }

    public static void setSdkConfig(@NonNull SdkConfigData sdkConfigData2) {
        // Takes mLock so the replacement does not interleave with a lazy load on a worker thread
        // in getSdkConfig.
        synchronized (mLock) {
            sdkConfigData = sdkConfigData2;
        }
    }

    public static String getLogObiwanData() {
        return c.axN.getValue();
    }
}
