package app.attribution.net;

import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.StringCipher;
import app.common.text.StringDecryptor;
import app.net.HttpClientManager;
import app.net.HttpResponse;
import app.task.TaskExecutor;

import com.Oo.o.Oo.NativeDecoder;
import com.deviceinfo.DeviceInfo;
import com.ralvaren.EventReporter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttributionClient {
    public static final HashMap<String, AttributionClient> instances = new HashMap<>();


    public static String buildPayload(AttributionClient client, String posId) {
        return client.buildSignedPayload(posId);
    }

    private String buildSignedPayload(String posId) {
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecryptor.decryptString(new byte[]{}, 248), DeviceInfo.getDeviceKey());
            extra.put(StringDecryptor.decryptString(new byte[]{}, 1), DeviceInfo.getInstallId());
            extra.put(NativeDecoder.decodeString(new byte[]{}, 92), DeviceInfo.getModelOrOverride());
            extra.put(StringDecryptor.decryptString(new byte[]{}, 213), DeviceInfo.getStoredCarrier());
            extra.put(StringDecryptor.decryptString(new byte[]{}, 6), DeviceInfo.getStoredAccount());
            extra.put(NativeDecoder.decodeString(new byte[]{}, 237), posId);
            return DeviceInfo.queryAppValue(StringDecryptor.decryptString(new byte[]{}, 174),StringDecryptor.decryptString(new byte[]{}, 36)) + StringCipher.encrypt(extra.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void register(String posId, AttributionClient client) {
        if (!instances.containsKey(posId)) {
            instances.put(posId, client);
        }
    }

    public static AttributionClient getInstance(String posId) {
        return instances.get(posId);
    }

    public void cancel(String posId) {
        AppComponent loader = AppComponent.find(posId);
        if (loader != null) {
            loader.updateState(posId, true);
        }
    }

    public void startRequest(final String posId) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Up to three attempts; a non-200 response retries after two seconds, an exception cancels.
                int tries = 3;
                while (tries > 0) {
                    try {
                        EventReporter.reportEvent(NativeDecoder.decodeString(new byte[]{}, 25));
                        String url = buildPayload(AttributionClient.this, posId);
                        HttpResponse response = HttpClientManager.getInstance().getString(url);
                        int code = response.getCode();
                        String content = response.getContent();
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 79), NativeDecoder.decodeString(new byte[]{}, 12) + posId + NativeDecoder.decodeString(new byte[]{}, 12) + url + NativeDecoder.decodeString(new byte[]{}, 113) + code + StringDecryptor.decryptString(new byte[]{}, 163) + content);
                        if (code == 200) {
                            EventReporter.reportEvent(StringDecryptor.decryptString(new byte[]{}, 99));
                            handleResponse(response, posId);
                            return;
                        } else {
                            EventReporter.reportEvent(StringDecryptor.decryptString(new byte[]{}, 236));
                            --tries;
                            Thread.sleep(2000);
                        }
                    } catch (Throwable error) {
                        String message = posId + StringDecryptor.decryptString(new byte[]{}, 63) + error;
                        Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 95), message);
                        cancel(posId);
                        error.printStackTrace();
                        return;
                    }
                }
            }
        });
    }

    public void requestData(String posId) {
        try {
            String cachedJson = MmkvStore.getString6(StringDecryptor.decryptString(new byte[]{}, 46) + posId, "");
            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 84), posId + NativeDecoder.decodeString(new byte[]{}, 118) + cachedJson);
            JSONObject response = new JSONObject(cachedJson);
            if (!response.has(StringDecryptor.decryptString(new byte[]{}, 64))) {
                return;
            }
            AppComponent loader = AppComponent.find(posId);
            if (loader != null) {
                JSONArray providers = response.optJSONArray(NativeDecoder.decodeString(new byte[]{}, 98));
                loader.handleResponse(posId, providers, 1);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public void handleResponse(HttpResponse response, String posId) {
        try {
            String body = response.getContent();
            JSONObject json = new JSONObject(body);
            if (!json.has(StringDecryptor.decryptString(new byte[]{}, 176))) {
                return;
            }
            EventReporter.reportEvent(NativeDecoder.decodeString(new byte[]{}, 68));
            int status = json.optInt(StringDecryptor.decryptString(new byte[]{}, 105));
            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{}, 195), posId + NativeDecoder.decodeString(new byte[]{}, 20) + status);
            if (status == 0) {
                cancel(posId);
                return;
            }
            // Cache the body so requestData can reuse it later.
            String cacheKey = StringDecryptor.decryptString(new byte[]{}, 1) + posId;
            MmkvStore.putString4(cacheKey, body);
            AppComponent loader = AppComponent.find(posId);
            if (loader != null) {
                JSONArray providers = json.optJSONArray(StringDecryptor.decryptString(new byte[]{}, 164));
                loader.handleResponse(posId, providers, 1);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }


}
