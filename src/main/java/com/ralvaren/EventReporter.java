package com.ralvaren;

import android.text.TextUtils;

import com.talmetec.RemoteConfig;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.promo.host.PromoManager;
import analytics.sdk.core.EventDispatcher;
import app.common.text.StringDecryptor;

public final class EventReporter {

    private static boolean initialized;

    private EventReporter() {
    }

    public static void ensureInitialized() {
        if (initialized){
            return;
        }
    }

    public static void reportEvent(String event) {
        try {
            if (!TextUtils.equals(event, NativeDecoder.decodeString(new byte[]{}, 23))) {
                EventDispatcher.getInstance().event(PromoManager.getInstance().getApplication(), event);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                String firstKey = NativeDecoder.decodeString(new byte[]{}, 145);
                try {
                    params.put(firstKey, RemoteConfig.fetchConfig(StringDecryptor.decryptString(new byte[]{},61)));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                String secondKey = NativeDecoder.decodeString(new byte[]{}, 109);
                try {
                    params.put(secondKey, RemoteConfig.fetchConfig(NativeDecoder.decodeString(new byte[]{}, 226)));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                String thirdKey = NativeDecoder.decodeString(new byte[]{}, 49);
                try {
                    params.put(thirdKey, RemoteConfig.fetchConfig(StringDecryptor.decryptString(new byte[]{},22)));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                String fourthKey = StringDecryptor.decryptString(new byte[]{},148);
                try {
                    params.put(fourthKey, RemoteConfig.fetchConfig(StringDecryptor.decryptString(new byte[]{},46)));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
                EventDispatcher.getInstance().event(PromoManager.getInstance().getApplication(), event, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String event, HashMap<String, String> params) {
        try {
            EventDispatcher.getInstance().event(PromoManager.getInstance().getApplication(), event, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendEventWithMap(String event, Map<String, Object> paramMap) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();

            if (paramMap != null) {
                Set set = paramMap.keySet();
                for (Object key : set) {
                    params.put((String) key, paramMap.get(key) + "");
                }
            }

            EventDispatcher.getInstance().event(PromoManager.getInstance().getApplication(), event, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
