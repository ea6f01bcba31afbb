package com.miterel.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talmetec.AnalyticsHelper;
import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import app.common.text.StringDecryptor;
import app.analytics.facade.PlatformSdk;
import app.asset.cache.AdLogger;

public class UmengEventTracker extends PlatformSdk {
    private final static String TAG = StringDecryptor.decryptString(new byte[]{}, 143);

    @Override
    public boolean init(Context context) {
        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 2),
                StringDecryptor.decryptString(new byte[]{}, 92));
        AnalyticsHelper.initAnalytics(context);
        return true;
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void event(Context context, String eventId) {

    }

    /**
     *
     * @param context      上下文对象
     * @param eventId      事件
     * @param properties   事件发送的参数集合
     */
    @Override
    public void event(Context context, String eventId, HashMap<String, String> properties) {
        HashMap<String,Object> paramMap = new HashMap<String, Object>();
        String ghz = "";
        if (eventId.equals(NativeDecoder.decodeString(new byte[]{}, 207))) {
            ghz = NativeDecoder.decodeString(new byte[]{}, 113);
        } else if (eventId.equals(NativeDecoder.decodeString(new byte[]{}, 101))) {
            ghz = NativeDecoder.decodeString(new byte[]{}, 106);
        } else if (eventId.equals(StringDecryptor.decryptString(new byte[]{}, 36))) {
            ghz = StringDecryptor.decryptString(new byte[]{}, 181);
        }else if (eventId.equals(NativeDecoder.decodeString(new byte[]{}, 144))) {
            ghz = StringDecryptor.decryptString(new byte[]{}, 232);
        }else if (eventId.equals(StringDecryptor.decryptString(new byte[]{}, 64))) {
            ghz =  NativeDecoder.decodeString(new byte[]{}, 142);
        }else if (eventId.equals(StringDecryptor.decryptString(new byte[]{}, 68))) {
            ghz = StringDecryptor.decryptString(new byte[]{}, 98);
        }
        for (String key : properties.keySet()) {
            if (StringDecryptor.decryptString(new byte[]{}, 35).equals(key)) {
                continue;
            }
            String vale = properties.get(key);
            if (key.contains(StringDecryptor.decryptString(new byte[]{}, 178)) && !TextUtils.isEmpty(vale)) {
                try {
                    Integer inter = Integer.valueOf(vale);
                    paramMap.put(key, inter);
                } catch (Exception e) {
                    paramMap.put(key, vale);
                }
            } else {
                paramMap.put(key, vale);
            }
        }
        paramMap.put(StringDecryptor.decryptString(new byte[]{}, 198), DeviceInfo.getDeviceKey());
        paramMap.put(NativeDecoder.decodeString(new byte[]{}, 82), DeviceInfo.getInstallId());
        paramMap.put(NativeDecoder.decodeString(new byte[]{}, 154), DeviceInfo.getDeviceHashCode());
        if (!TextUtils.isEmpty(DeviceInfo.getDeviceNumber())) {
            paramMap.put(StringDecryptor.decryptString(new byte[]{}, 228), DeviceInfo.getDeviceNumber());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredTimezone())) {
            paramMap.put(NativeDecoder.decodeString(new byte[]{}, 6), DeviceInfo.getStoredTimezone());
        }
        AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 20),
                StringDecryptor.decryptString(new byte[]{}, 148) + eventId + StringDecryptor.decryptString(new byte[]{}, 51) + ghz + StringDecryptor.decryptString(new byte[]{}, 32) + paramMap);
        HashMap<String, Object> common_params;
        common_params = AnalyticsHelper.buildCommonParamsObject(paramMap);
        if (ghz.length() > 0) {
            if (eventId.equals(StringDecryptor.decryptString(new byte[]{}, 186))
                || eventId.equals(NativeDecoder.decodeString(new byte[]{}, 132))
                || eventId.equals(StringDecryptor.decryptString(new byte[]{}, 95))) {
                MobclickAgent.onEventObject(context, NativeDecoder.decodeString(new byte[]{}, 71) + properties.get(StringDecryptor.decryptString(new byte[]{}, 228)) + NativeDecoder.decodeString(new byte[]{}, 178) + ghz, common_params);
            }
            String ca = properties.get(NativeDecoder.decodeString(new byte[]{}, 81));
            String xj = ghz.contains(StringDecryptor.decryptString(new byte[]{}, 232))?StringDecryptor.decryptString(new byte[]{}, 111):ca;
            MobclickAgent.onEventObject(context, StringDecryptor.decryptString(new byte[]{}, 217) + properties.get(NativeDecoder.decodeString(new byte[]{}, 133)) + NativeDecoder.decodeString(new byte[]{}, 15) + xj + NativeDecoder.decodeString(new byte[]{}, 57) + ghz, common_params);
        }else{
            MobclickAgent.onEventObject(context, eventId, common_params);
        }
    }

    @Override
    public void event(Context context, String eventId, String menu_item) {

    }

    @Override
    public void pay(double pay_channel, double money, int value) {
        UMGameAgent.pay(pay_channel, money, value);
    }

    @Override
    public void pay(double money, String money_name, int money_num, double money_rate, int pay_channel) {
        UMGameAgent.pay(money, money_name, money_num, money_rate, pay_channel);
    }
}
