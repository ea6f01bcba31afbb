package com.welviza.solar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.analytics.facade.PlatformSdk;
import app.analytics.facade.TrackerManager;
import app.attribution.net.ErrorCallback;
import app.attribution.net.ReportCallback;
import app.asset.cache.DeviceUtils;
import app.asset.cache.KeyStrings;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.promo.sdk.common.plugin.AdStatsSender;
import app.callback.AdCloseCallback;
import app.task.TaskExecutor;
import app.promo.host.PromoManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SolarEngineAdapter extends PlatformSdk {
    
    static AdCloseCallback mSolarAttributionResultListener;
    public static final String TAG = StringDecryptor.decryptString(new byte[]{}, 87);
    public boolean isSolarInitSuccess = false;
    private List<String> eventQueue = new ArrayList<>();

    private boolean isAllNumStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (!str.startsWith(NativeDecoder.decodeString(new byte[]{}, 102))) {
                return str.matches(NativeDecoder.decodeString(new byte[]{}, 122));
            } else if (str.substring(1, str.length()).matches(NativeDecoder.decodeString(new byte[]{}, 196))) {
                return true;
            }
        }
        return false;
    }

    private void initSDKAndAttribution(Context context, String str) {
        String deviceId = DeviceInfo.getDeviceId();
        SolarEngineManager.getInstance().setChannel(deviceId);
        String str4 = NativeDecoder.decodeString(new byte[]{}, 140) + deviceId;
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 38), str4);
        boolean isDebug = DeviceInfo.getStoredLaunchCount() == 1;
        String str5 = StringDecryptor.decryptString(new byte[]{}, 179);
        StringBuilder sb = new StringBuilder();
        sb.append(NativeDecoder.decodeString(new byte[]{}, 165));
        sb.append(isDebug);
        Logger2.logDebug(str5, sb.toString());
        SolarEngineConfig.Builder builder = new SolarEngineConfig.Builder();
        SolarEngineConfig config = builder.logEnabled().enable2GReporting(true).isDebugModel(isDebug).build();
        boolean proxyKey1 = MmkvStore.getBoolean3(StringDecryptor.decryptString(new byte[]{}, 72), false);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecryptor.decryptString(new byte[]{}, 13));
        sb2.append(proxyKey1);
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 220), sb2.toString());
        if (!proxyKey1) {
            config.setOnAttributionListener(new OnAttributionListener() {
                @Override
                public void onAttributionFail(int errorCode) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 196));
                    sb.append(errorCode);
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 126), sb.toString());
                    JSONObject attribution = SolarEngineManager.getInstance().getAttribution();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecryptor.decryptString(new byte[]{}, 112));
                    sb2.append(attribution);
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 197), sb2.toString());
                    if (attribution != null) {
                        SolarEngineAdapter.this.parseJson(attribution);
                    } else if (SolarEngineAdapter.mSolarAttributionResultListener != null) {
                        SolarEngineAdapter.mSolarAttributionResultListener.onFinish();
                    }
                }

                @Override
                public void onAttributionSuccess(JSONObject attribution) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 194));
                    sb.append(attribution);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 111), sb.toString());
                    SolarEngineAdapter.this.parseJson(attribution);
                }
            });
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 42), StringDecryptor.decryptString(new byte[]{}, 227));
        } else if (mSolarAttributionResultListener != null) {
            mSolarAttributionResultListener.onFinish();
        }
        SolarEngineManager.getInstance().initialize(context, str, config, new OnInitializationCallback() {
            @Override
            public void onInitializationCompleted(int httpCode) {
                if (httpCode == 0) {
                    SolarEngineAdapter.this.reportkafka(NativeDecoder.decodeString(new byte[]{}, 192));
                    SolarEngineAdapter.this.isSolarInitSuccess = true;
                    String solarUserId = SolarEngineManager.getInstance().getDistinctId();
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 163));
                    sb.append(httpCode);
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 138));
                    sb.append(solarUserId);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 254), sb.toString());
                    // Replay events that were reported before initialization finished.
                    if (SolarEngineAdapter.this.eventQueue != null && SolarEngineAdapter.this.eventQueue.size() > 0) {
                        for (String event : SolarEngineAdapter.this.eventQueue) {
                            SolarEngineAdapter.this.trackSoarEngine(event);
                        }
                        SolarEngineAdapter.this.eventQueue.clear();
                    }
                    return;
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(NativeDecoder.decodeString(new byte[]{}, 255));
                sb2.append(httpCode);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 202), sb2.toString());
            }
        });
    }

    private void parseJson(JSONObject attribution) {
        String str = StringDecryptor.decryptString(new byte[]{}, 8);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(NativeDecoder.decodeString(new byte[]{}, 174));
            sb.append(attribution.toString());
            Logger2.logDebug(str, sb.toString());
            if (attribution == null) {
                return;
            }
            String channel = attribution.optString(StringDecryptor.decryptString(new byte[]{}, 72));
            String cipherScheme = attribution.optString(StringDecryptor.decryptString(new byte[]{}, 76));
            String saltTokenCipher = attribution.optString(StringDecryptor.decryptString(new byte[]{}, 214));
            String saltQueryCipher = attribution.optString(StringDecryptor.decryptString(new byte[]{}, 26));
            String buyChannel = attribution.optString(StringDecryptor.decryptString(new byte[]{}, 113));
            if (TextUtils.equals(NativeDecoder.decodeString(new byte[]{}, 76), buyChannel)) {
                buyChannel = StringDecryptor.decryptString(new byte[]{}, 156);
            }
            if (isAllNumStr(saltTokenCipher)) {
                MmkvStore.putString4(KeyStrings.tokenPart, saltTokenCipher);
            }
            if (isAllNumStr(saltQueryCipher)) {
                MmkvStore.putString4(KeyStrings.queryPart, saltQueryCipher);
            }
            if (isAllNumStr(cipherScheme)) {
                MmkvStore.putString4(KeyStrings.schemePart, cipherScheme);
            }
            MmkvStore.putInt4(NativeDecoder.decodeString(new byte[]{}, 194), 1);
            String lowerCase = buyChannel.toLowerCase();
            String storedTimezone = DeviceInfo.getStoredTimezone();
            String str2 = StringDecryptor.decryptString(new byte[]{}, 224);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decryptString(new byte[]{}, 142));
            sb2.append(lowerCase);
            sb2.append(NativeDecoder.decodeString(new byte[]{}, 113));
            sb2.append(storedTimezone);
            Logger2.logDebug(str2, sb2.toString());
            if (!lowerCase.contains(NativeDecoder.decodeString(new byte[]{}, 106)) || !TextUtils.isEmpty(storedTimezone)) {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 131), NativeDecoder.decodeString(new byte[]{}, 183));
                PromoManager.getInstance().reportError(buyChannel, channel, 0);
                if (mSolarAttributionResultListener != null) {
                    mSolarAttributionResultListener.onFinish();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 14), NativeDecoder.decodeString(new byte[]{}, 82));
                }
                MmkvStore.putBoolean4(StringDecryptor.decryptString(new byte[]{}, 226), true);
                return;
            }
            // The buy channel is resolved later by a server lookup.
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 110), NativeDecoder.decodeString(new byte[]{}, 210));
            oppoStoreAccountIdHandle(buyChannel, cipherScheme);
        } catch (Throwable th) {
            th.printStackTrace();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(NativeDecoder.decodeString(new byte[]{}, 120));
            sb3.append(th);
            Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 147), sb3.toString());
        }
    }

    private void oppoStoreAccountIdHandle(String accountId, String tk) {
        TaskExecutor.getInstanceLazy().execute(new StoreAccountQueryTask(this, tk, accountId));
    }

    @Override
    public void event(Context mContext, String eventName) {
    }

    @Override
    public void event(Context mContext, String eventName, String label) {
    }

    @Override
    public void event(Context mContext, String eventName, HashMap<String, String> map) {
    }

    @Override
    public boolean init(Context context) {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 139));
        DeviceInfo.putSetting(StringDecryptor.decryptString(new byte[]{}, 143), NativeDecoder.decodeString(new byte[]{}, 183));
        TrackerManager.obtain().addTrackingListener(new ErrorCallback() {
            @Override
            public void onError(String error) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decryptString(new byte[]{}, 20));
                sb.append(error);
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 82), sb.toString());
                if (TextUtils.isEmpty(error) || TextUtils.equals(StringDecryptor.decryptString(new byte[]{}, 103), error)) {
                    String metaData = DeviceUtils.getMetaData(PromoManager.getInstance().getContext(), StringDecryptor.decryptString(new byte[]{}, 240));
                    SolarEngineManager.getInstance().preInit(context, metaData);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(NativeDecoder.decodeString(new byte[]{}, 227));
                    sb2.append(metaData);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 81), sb2.toString());
                    SolarEngineAdapter.this.initSDKAndAttribution(context, metaData);
                }
            }
        });
        TrackerManager.obtain().registerListener(StringDecryptor.decryptString(new byte[]{}, 179), new ReportCallback() {
            @Override
            public void onResult(String code, String source) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decryptString(new byte[]{}, 54));
                sb.append(code);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 2));
                sb.append(source);
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 12), sb.toString());
                if (code.equals(NativeDecoder.decodeString(new byte[]{}, 6))) {
                    SolarEngineAdapter.this.reportTj(source);
                }
            }
        });
        return true;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void pay(double amount, double unitPrice, int quantity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void pay(double amount, String unitPrice, int quantity, double payment, int count) {
    }

    private void reportTj(String tj) {
        String format = StringDecryptor.decryptString(new byte[]{}, 72);
        if (tj.equalsIgnoreCase(format)) {
            if (MmkvStore.getInt5(StringDecryptor.decryptString(new byte[]{}, 241), 0) != 0) {
                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 2), NativeDecoder.decodeString(new byte[]{}, 171));
                return;
            }
            tj = NativeDecoder.decodeString(new byte[]{}, 148);
            MmkvStore.putInt4(StringDecryptor.decryptString(new byte[]{}, 73), 1);
        }
        if (!isSolarInitSuccess) {
            List<String> list = this.eventQueue;
            if (list != null) {
                list.add(tj);
            }
        } else {
            trackSoarEngine(tj);
        }
        reportkafka(tj);
    }

    private void reportkafka(String tj) {
        if (StringDecryptor.decryptString(new byte[]{}, 112).equals(tj) || NativeDecoder.decodeString(new byte[]{}, 159).equals(tj) || StringDecryptor.decryptString(new byte[]{}, 192).equals(tj) || NativeDecoder.decodeString(new byte[]{}, 69).equals(tj)) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 97), StringDecryptor.decryptString(new byte[]{}, 186));
            return;
        }
        String str = StringDecryptor.decryptString(new byte[]{}, 136) + tj;
        if (MmkvStore.getBoolean3(str, false)) {
            StringBuilder sb = new StringBuilder();
            sb.append(tj);
            sb.append(NativeDecoder.decodeString(new byte[]{}, 151));
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 39), sb.toString());
            return;
        }
        if (AdStatsSender.messageResultData != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decryptString(new byte[]{}, 72), tj);
            String storedToken = DeviceInfo.getStoredToken();
            params.put(StringDecryptor.decryptString(new byte[]{}, 193), storedToken);
            String storedRegion = DeviceInfo.getStoredRegion();
            params.put(NativeDecoder.decodeString(new byte[]{}, 208), storedRegion);
            String storedCarrier = DeviceInfo.getStoredCarrier();
            params.put(StringDecryptor.decryptString(new byte[]{}, 201), storedCarrier);
            String storedAccount = DeviceInfo.getStoredAccount();
            params.put(StringDecryptor.decryptString(new byte[]{}, 253), storedAccount);
            AdStatsSender.messageResultData.trackEvent(PromoManager.getInstance().getContext(), NativeDecoder.decodeString(new byte[]{}, 228), params);
            MmkvStore.putBoolean4(str, true);
        }
    }

    final void setBuyChannel(String accountId, String buyChannel) {
        PromoManager.getInstance().reportError(accountId, buyChannel, 0);
    }

    public static void setSolarAttributionResultListener(AdCloseCallback mSolarAttributionResultListener) {
        SolarEngineAdapter.mSolarAttributionResultListener = mSolarAttributionResultListener;
    }

    private void trackSoarEngine(String event) {
        String str = NativeDecoder.decodeString(new byte[]{}, 152);
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decryptString(new byte[]{}, 185));
            sb.append(event);
            Logger2.logDebug(str, sb.toString());
            if (event.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 234))) {
                SERegisterEventModel registerEventModel = new SERegisterEventModel(StringDecryptor.decryptString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 28), null);
                SolarEngineManager.getInstance().trackAppRegister(registerEventModel);
            } else if (event.equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 175))) {
                SEPurchaseEventModel purchaseEventModel = new SEPurchaseEventModel("", 1.0d, NativeDecoder.decodeString(new byte[]{}, 75), "", "", "", 1, 1, "", null);
                SolarEngineManager.getInstance().trackPurchase(purchaseEventModel);
            } else {
                SECustomEventModel customEventModel = new SECustomEventModel(event, null, null);
                SolarEngineManager.getInstance().track(customEventModel);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
