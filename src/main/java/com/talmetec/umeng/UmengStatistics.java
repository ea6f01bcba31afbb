/*
 * Adapts AnalyticsListener callbacks onto Umeng's MobclickAgent and UMGameAgent.
 * applicationOnCreate pre-initialises UMConfigure with a channel read from manifest meta-data and
 * the DeviceInfo id. init runs AnalyticsHelper.initAnalytics once and sets inited. That flag gates
 * only onPause, onResume and onDestroy, while every other call forwards to Umeng regardless. All
 * event overloads funnel into the HashMap overload, which merges common params, converts one value
 * to an int for one event, filters the event name, and then picks onEvent or onEventObject. Pay
 * source ids are remapped by convertPayType before reaching UMGameAgent.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.talmetec.AnalyticsHelper;
import com.deviceinfo.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.asset.cache.Logger2;
import app.asset.cache.DeviceUtils;
import app.common.text.StringDecryptor;
import analytics.sdk.core.AnalyticsListener;

public class UmengStatistics extends AnalyticsListener {
    public static final String TAG = NativeDecoder.decodeString(new byte[]{}, 13);
    /**
     * Set only by init and never reset. Lifecycle callbacks are skipped until init has run.
     */
    private boolean inited = false;

    /**
     * Returns a two-element array holding the device id and the MAC. An entry stays null if the
     * context is null or its call throws, since the exception is swallowed. If the first call
     * succeeds and the second throws, only index 0 is filled.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {

    }

    @Override
    public void applicationOnCreate(Application application) {
        String channel = DeviceUtils.getMetaData(application, NativeDecoder.decodeString(new byte[]{}, 131));
        UMConfigure.preInit(application, channel, DeviceInfo.getDeviceId());
    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * Always returns true. Repeated calls do not run initAnalytics again.
     */
    @Override
    public boolean init(Context context) {
        boolean initResult = true;
        if (!inited) {
            AnalyticsHelper.initAnalytics(context);
        }
        inited = true;
        return initResult;
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void event(Context context, String eventName) {
        // A null map is passed on, so null handling rests with AnalyticsHelper.buildCommonParams
        // in the map overload.
        event(context, eventName, (HashMap) null);
    }

    @Override
    public void eventValue(Context context, String eventName, HashMap<String, String> params, int drt) {
        MobclickAgent.onEventValue(context, eventName, params, drt);
    }

    @Override
    public void event(Context context, String event, String msg) {
        // Builds a single-entry map keyed by the event name itself. For example, event(ctx,
        // "login", "ok") sends {"login": "ok"} under event "login", plus the common params.
        HashMap<String, String> kv = new HashMap<>();
        kv.put(event, msg);
        event(context, event, kv);
    }

    @Override
    public void event(Context context, String eventName, HashMap<String, String> params) {
        HashMap allParams = AnalyticsHelper.buildCommonParams(params);
        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 93),
                StringDecryptor.decryptString(new byte[]{}, 43) + eventName + StringDecryptor.decryptString(new byte[]{}, 106) + allParams);
        if (TextUtils.equals(eventName, NativeDecoder.decodeString(new byte[]{}, 201))) {
            if (allParams.containsKey(NativeDecoder.decodeString(new byte[]{}, 47))) {
                // For this event one string value is stored again as an int
                try {
                    // Reads one value as a String, removes an entry, then puts the parsed int. A
                    // null or non-numeric value makes parseInt throw after the remove. The
                    // throwable is printed, and the map keeps the changes made so far.
                    String durationStr = (String) allParams.get(StringDecryptor.decryptString(new byte[]{}, 245));
                    allParams.remove(NativeDecoder.decodeString(new byte[]{}, 196));
                    allParams.put(NativeDecoder.decodeString(new byte[]{}, 207), Integer.parseInt(durationStr));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the filtered name is logged and sent to Umeng.
        String eventName2 = AnalyticsHelper.keepAllowedChars(eventName);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 165),
                NativeDecoder.decodeString(new byte[]{}, 218) + eventName2);
        // An empty map uses plain onEvent. Otherwise onEventObject carries the map, whose values
        // may now include the int set above.
        if (allParams.size() == 0) {
            MobclickAgent.onEvent(context, eventName2);
        } else {
            MobclickAgent.onEventObject(context, eventName2, allParams);
        }
    }


    @Override
    public void setFirstLaunchEvent(Context context, List<String> eventNames) {
        MobclickAgent.setFirstLaunchEvent(context, eventNames);
    }

    @Override
    public void profileSignIn(String playerId) {
        MobclickAgent.onProfileSignIn(playerId);
    }

    @Override
    public void profileSignIn(String provider, String playerId) {
        MobclickAgent.onProfileSignIn(provider, playerId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void pay(double money, double coin, int source) {
        // The source is remapped; for example, source 5 reaches UMGameAgent as 25.
        UMGameAgent.pay(money, coin, convertPayType(source));
    }

    @Override
    public void pay(double cash, String orderId, int gender, double coin, int model) {
        UMGameAgent.pay(cash, orderId, gender, coin, convertPayType(model));
    }

    @Override
    public void bonus(String objectName, int amount, double price, int channel) {
        // The channel is passed through as given, without convertPayType.
        UMGameAgent.bonus(objectName, amount, price, channel);
    }

    @Override
    public void bonus(double amountOfMoney, int t) {
        UMGameAgent.bonus(amountOfMoney, t);
    }


    @Override
    public void use(String itemName, int amount, double price) {
        UMGameAgent.use(itemName, amount, price);
    }


    @Override
    public void buy(String item, int amount, double price) {
        UMGameAgent.buy(item, amount, price);
    }


    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String loadtimeMs) {
        // loadtimeMs is not forwarded, and the same holds in failLevel.
        UMGameAgent.finishLevel(level);
    }


    @Override
    public void failLevel(String level, String loadtimeMs) {
        UMGameAgent.failLevel(level);
    }


    @Override
    public void setPlayerLevel(int i) {
        UMGameAgent.setPlayerLevel(i);
    }


    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // Reports process end to Umeng only after init has run.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setDebugMode(boolean b) {


    }

    @Override
    public void setOpenGLContext(GL10 gl10) {

    }

    // Maps the caller's pay source ids into the range 1..99, defaulting to 1
    private static int convertPayType(int sourcePayType) {
        // Worked values: 5 gives 25, 29 gives 49, 120 gives 70, 149 gives 99, and 0, 30 or 150
        // give 1.
        int payType = 1;
        if (sourcePayType >= 1 && sourcePayType <= 29) {
            payType = sourcePayType + 20;
        } else if (sourcePayType >= 100 && sourcePayType < 150) {
            payType = sourcePayType + 50 - 100;
        }

        // The two ranges produce only 21..49 and 50..99, so this check leaves their results
        // unchanged.
        if (payType <= 0 || payType >= 100) {
            payType = 1;
        }
        return payType;
    }
}
