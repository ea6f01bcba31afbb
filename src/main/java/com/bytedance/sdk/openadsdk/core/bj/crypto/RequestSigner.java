/*
 * Builds two request payloads from fixed strings, the current time and fresh random values.
 * buildBaseParams returns JSON text with a random UUID, a formatted timestamp and a hash over
 * several values in a fixed order. signUrl appends query parameters to a URL: the caller's key
 * encrypted with RSA, the current time encrypted with that key, and a MAC over the values. Nothing
 * is kept between calls.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import com.Oo.o.Oo.NativeDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    /**
     * A new SimpleDateFormat on each call avoids sharing that non-thread-safe class between
     * threads; it formats in the default locale and time zone.
     */
    private static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decryptString(new byte[]{}, 177));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    public static String buildBaseParams() {
        JSONObject jsonParams = new JSONObject();
        try {
            String appkey = StringDecryptor.decryptString(new byte[]{}, 64);
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 26), appkey);
            String v = StringDecryptor.decryptString(new byte[]{}, 169);
            jsonParams.put(StringDecryptor.decryptString(new byte[]{}, 242), v);
            String facemark = formatTimestamp(System.currentTimeMillis());
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 153), facemark);
            String job = NativeDecoder.decodeString(new byte[]{}, 200);
            jsonParams.put(StringDecryptor.decryptString(new byte[]{}, 180), job);
            String shrek = StringDecryptor.decryptString(new byte[]{}, 47);
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 70), shrek);
            // One UUID is stored under two keys and appears twice in the hash input.
            String sign = UUID.randomUUID().toString();
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 168), sign);
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 16), sign);
            // The concatenation order is part of the digest; reordering or adding a value changes
            // the hash.
            String join = com.bytedance.sdk.component.utils.HashUtils.hash(appkey + shrek + sign + facemark + sign + v + job);
            jsonParams.put(NativeDecoder.decodeString(new byte[]{}, 158), join);
        } catch (JSONException e) {
        }
        return jsonParams.toString();
    }

    /**
     * Returns the URL with the parameters appended, or null on any exception, including a null
     * key. The key serves both as RSA plaintext and as the symmetric key for the timestamp.
     */
    public static String signUrl(String url, String key) {
        StringBuilder builder = new StringBuilder(url);
        builder.append(NativeDecoder.decodeString(new byte[]{}, 131));
        try {
            JSONObject params = new JSONObject();
            String fixedValue = StringDecryptor.decryptString(new byte[]{}, 177);
            params.put(NativeDecoder.decodeString(new byte[]{}, 123), fixedValue);
            String fixedParam = NativeDecoder.decodeString(new byte[]{}, 196);
            params.put(StringDecryptor.decryptString(new byte[]{}, 152), fixedParam);
            String fixedEntry = StringDecryptor.decryptString(new byte[]{}, 225);
            params.put(NativeDecoder.decodeString(new byte[]{}, 192), fixedEntry);
            String fixedItem = NativeDecoder.decodeString(new byte[]{}, 89);
            params.put(NativeDecoder.decodeString(new byte[]{}, 190), fixedItem);
            // RSA output changes with the key argument, so each call with a new key yields a new
            // encryptedKey and MAC.
            String encryptedKey = CryptoUtils.rsaEncrypt(key.getBytes(),
                    StringDecryptor.decryptString(new byte[]{}, 248));
            params.put(StringDecryptor.decryptString(new byte[]{}, 212), encryptedKey);
            long currentTimeMillis = System.currentTimeMillis();
            String encryptedTime = CryptoUtils.symmetricCrypt(true,
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 107))
                            .append(currentTimeMillis).toString().getBytes(), key);
            params.put(StringDecryptor.decryptString(new byte[]{}, 155), encryptedTime);
            String shaKey = StringDecryptor.decryptString(new byte[]{}, 79);
            // The MAC input order is not the insertion order: encryptedKey and encryptedTime come
            // before fixedItem. The loop bound of 6 matches the array length.
            String[] signedParts = {fixedValue, fixedParam, fixedEntry, encryptedKey, encryptedTime, fixedItem};
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                joined.append(signedParts[i]);
            }
            String signature = CryptoUtils.computeMac(joined.toString(), shaKey);
            params.put(NativeDecoder.decodeString(new byte[]{}, 21), signature);

            // Each pair is written as key, separator, value and terminator. Values go in without
            // URL encoding.
            Iterator<String> allkeys = params.keys();
            while (allkeys.hasNext()) {
                String paramKey = allkeys.next();
                String value = params.getString(paramKey);
                builder.append(paramKey);
                builder.append(NativeDecoder.decodeString(new byte[]{}, 145));
                builder.append(value);
                builder.append(NativeDecoder.decodeString(new byte[]{}, 223));
            }
            // Removes one character, the tail of the last pair's terminator; this gives a clean
            // end only if that terminator is a single character.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
