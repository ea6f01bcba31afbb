package com.welviza.solar;

import com.deviceinfo.DeviceInfo;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;

import app.common.text.StringDecryptor;
import app.asset.cache.Logger2;
import app.asset.cache.StringCipher;
import app.net.HttpClientManager;

public class StoreAccountQueryTask implements Runnable {
    public final SolarEngineAdapter adapter;
    public final String storeId;
    public final String accountId;

    public StoreAccountQueryTask(SolarEngineAdapter adapter, String storeId, String accountId) {
        this.adapter = adapter;
        this.storeId = storeId;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        String url = DeviceInfo.queryAppValue(NativeDecoder.decodeString(new byte[]{}, 70), NativeDecoder.decodeString(new byte[]{}, 108)) + StringCipher.encrypt(storeId);
        HashMap<String, String> headers = new HashMap<>();
        String deviceId = DeviceInfo.getDeviceKey();
        headers.put(StringDecryptor.decryptString(new byte[]{}, 7), deviceId);
        String md5 = DeviceInfo.getInstallId();
        headers.put(StringDecryptor.decryptString(new byte[]{}, 249), md5);
        String encodeString = accountId;
        headers.put(NativeDecoder.decodeString(new byte[]{}, 251), encodeString);
        String str = StringDecryptor.decryptString(new byte[]{}, 137);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 118));
        sb.append(headers);
        Logger2.logInfo(str, sb.toString());
        HttpClientManager.getInstance().getAsyncWithHeaders(url, null, headers, new StoreAccountCallback(this, url), NativeDecoder.decodeString(new byte[]{}, 160));
    }
}
