package com.welviza.solar;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONObject;

import app.common.text.StringDecryptor;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.StringCipher;
import app.net.HttpClient;
import app.net.HttpResponse;

public class StoreAccountCallback implements HttpClient.Callback2 {
    public final StoreAccountQueryTask task;
    public final String queryUrl;

    public StoreAccountCallback(StoreAccountQueryTask task, String url) {
        this.task = task;
        this.queryUrl = url;
    }

    @Override
    public void onResponse(HttpResponse response) {
        String responseStr = response.getContent();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 54));
        sb.append(queryUrl);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 211));
        sb.append(responseStr);
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 0), sb.toString());
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject jSONObject = new JSONObject(responseStr);
                int optInt = jSONObject.optInt(NativeDecoder.decodeString(new byte[]{}, 177));
                if (optInt == 200) {
                    String optString = jSONObject.optString(NativeDecoder.decodeString(new byte[]{}, 229));
                    String str2 = StringDecryptor.decryptString(new byte[]{}, 3);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(NativeDecoder.decodeString(new byte[]{}, 53));
                    sb2.append(optString);
                    Logger2.logInfo(str2, sb2.toString());
                    if (!TextUtils.isEmpty(optString)) {
                        String divisionText = StringCipher.decrypt(optString);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(NativeDecoder.decodeString(new byte[]{}, 57));
                        sb3.append(divisionText);
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 42), sb3.toString());
                        if (!TextUtils.isEmpty(divisionText)) {
                            task.adapter.setBuyChannel(task.accountId, divisionText);
                        } else {
                            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 181), NativeDecoder.decodeString(new byte[]{}, 170));
                            StoreAccountQueryTask storeAccountQueryTask2 = task;
                            storeAccountQueryTask2.adapter.setBuyChannel(storeAccountQueryTask2.accountId, "");
                        }
                    } else {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 141), StringDecryptor.decryptString(new byte[]{}, 130));
                        StoreAccountQueryTask storeAccountQueryTask3 = task;
                        storeAccountQueryTask3.adapter.setBuyChannel(storeAccountQueryTask3.accountId, "");
                    }
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(StringDecryptor.decryptString(new byte[]{}, 195));
                    sb4.append(optInt);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 59), sb4.toString());
                    StoreAccountQueryTask storeAccountQueryTask5 = task;
                    storeAccountQueryTask5.adapter.setBuyChannel(storeAccountQueryTask5.accountId, "");
                }
                // Every parsed response ends attribution, with or without a buy channel.
                if (SolarEngineAdapter.mSolarAttributionResultListener != null) {
                    SolarEngineAdapter.mSolarAttributionResultListener.onFinish();
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 187), NativeDecoder.decodeString(new byte[]{}, 251));
                }
                MmkvStore.putBoolean4(NativeDecoder.decodeString(new byte[]{}, 210), true);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                StringBuilder sb5 = new StringBuilder();
                sb5.append(NativeDecoder.decodeString(new byte[]{}, 238));
                sb5.append(th.getMessage());
                Logger2.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 194), sb5.toString());
                StoreAccountQueryTask storeAccountQueryTask6 = task;
                storeAccountQueryTask6.adapter.setBuyChannel(storeAccountQueryTask6.accountId, "");
            }
        } else {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 209), StringDecryptor.decryptString(new byte[]{}, 242));
            StoreAccountQueryTask storeAccountQueryTask8 = task;
            storeAccountQueryTask8.adapter.setBuyChannel(storeAccountQueryTask8.accountId, "");
        }
    }
}
