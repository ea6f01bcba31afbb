/*
 * Keeps a device's city, country code and public address in MmkvStore and fills them from one
 * network lookup. fetchLocation sends an asynchronous GET through HttpClientManager only while the
 * value under one stored key is empty. Its callback parses the JSON reply and writes three fields
 * back to the store. The getters read the store synchronously, so until a lookup has finished they
 * return empty strings, except the country code, which falls back to the device locale.
 */
package app.asset.cache;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import app.net.HttpClient;
import app.net.HttpClientManager;
import app.net.HttpResponse;

import java.util.Locale;

import org.json.JSONObject;

public class IpCityLocator {
    public static String TAG = "NetIpCityUtils";
    private static IpCityLocator instance;

    /**
     * Creates the shared instance lazily on first call; the class holds only static fields, so
     * every instance behaves the same.
     */
    public static IpCityLocator getInstance() {
        if (instance == null) {
            instance = new IpCityLocator();
        }
        return instance;
    }

    public String getCachedIp() {
        return MmkvStore.getString6(StringDecryptor.decryptString(new byte[]{}, 246), "");
    }


    public String getCountryCode() {
        String country = MmkvStore.getString6(NativeDecoder.decodeString(new byte[]{}, 75), "");
        // An empty stored value, including the "" default when nothing was saved, falls back to
        // the locale's country, e.g. "US" for en_US.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    public String getCityName() {
        return MmkvStore.getString6(NativeDecoder.decodeString(new byte[]{}, 161), "");
    }

    public void fetchLocation() {
        String geo = MmkvStore.getString6(StringDecryptor.decryptString(new byte[]{}, 61), "");
        // Any non-empty value under this key skips the network request entirely.
        if (!TextUtils.isEmpty(geo)) {
            return;
        }
        HttpClientManager mClient = HttpClientManager.getInstance();
        HttpClient.Callback2 cb = new HttpClient.Callback2() {
            @Override
            public void onResponse(HttpResponse response) {
                // An empty body is only logged and nothing in the store changes.
                if (!TextUtils.isEmpty(response.getContent())) {
                    try {
                        JSONObject rootObj = new JSONObject(response.getContent());

                        // optString yields "" for a missing field, so a reply lacking a field
                        // stores an empty string instead of failing.
                        String city = rootObj.optString(NativeDecoder.decodeString(new byte[]{}, 60));
                        String countryCode = rootObj.optString(NativeDecoder.decodeString(new byte[]{}, 233));
                        String ip = rootObj.optString(StringDecryptor.decryptString(new byte[]{}, 131));

                        MmkvStore.putString4(StringDecryptor.decryptString(new byte[]{}, 71), countryCode);
                        MmkvStore.putString4(StringDecryptor.decryptString(new byte[]{}, 201), city);
                        MmkvStore.putString4(NativeDecoder.decodeString(new byte[]{}, 92), ip);
                        Logger2.logDebugMessage(TAG, StringDecryptor.decryptString(new byte[]{}, 111) + countryCode + NativeDecoder.decodeString(new byte[]{}, 220) + city + NativeDecoder.decodeString(new byte[]{}, 231) + ip);

                    } catch (Exception e) {
                        // Invalid JSON throws from the constructor before any store write, so the
                        // store keeps its old values.
                        e.printStackTrace();
                        Logger2.logDebugMessage(TAG, StringDecryptor.decryptString(new byte[]{}, 194) + e.getMessage());
                    }
                } else {
                    Logger2.logDebug(TAG, StringDecryptor.decryptString(new byte[]{}, 247));
                }
            }


        };
        // Starts the request and returns at once; the callback runs later, on whatever thread
        // HttpClientManager delivers it.
        mClient.getAsyncTagged(NativeDecoder.decodeString(new byte[]{}, 171), null, cb, NativeDecoder.decodeString(new byte[]{}, 230));
    }

}
