/*
 * Builds outgoing request bodies and decodes incoming response bodies, using two type codes: 4 for
 * data encrypted with PangleArmorCrypto and 3 for the Base64Utils fallback. On the outgoing side,
 * buildResponse and buildJsonResponse call parseResponse or parseWithFlag through the singleton.
 * Those methods check the SdkContext encryption flag, try to encrypt, and otherwise fall back to
 * compressionAdResponseBody. Each returns a Pair of type code and payload, and the code decides
 * which headers and which kind of body are set. On the incoming side, parseResponseBody sends the
 * body either through the JSON envelope path (decodeJson, decryptPayload) or the raw byte path
 * (bytesToJson, decryptToString). Many methods catch their own exceptions and return null or the
 * fallback instead of throwing.
 */
package com.bytedance.sdk.openadsdk.core.config3;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.network.HttpResponse;
import com.bytedance.sdk.component.network.info.ResponseChecker;
import com.bytedance.sdk.component.panglearmor.PangleArmorCrypto;
import com.bytedance.sdk.component.utils.Base64Utils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.GzipUtils;
import com.bytedance.sdk.openadsdk.core.request.AdRequestBody;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object; the class has no other fields, so the singleton carries no state.
     */
    private static volatile AdResponseParser instance;

    /**
     * Every fallback path in the class ends here, so a fallback result is always tagged 3.
     */
    private Pair<Integer, JSONObject> parseJsonPair(String responseBody) {
        return compressionAdResponseBody(responseBody);
    }


    /**
     * Encrypts the UTF-8 bytes of the whole input without gzip, Base64-encodes the ciphertext and
     * stores it in a new object with the number 4. It returns null on empty input, unavailable
     * crypto, null ciphertext, empty Base64 or any throwable, so callers can tell failure apart
     * and fall back.
     */
    public JSONObject buildEncryptedJson(String bodyHash) {
        JSONObject encryptedJson = null;
        if (TextUtils.isEmpty(bodyHash)) return null;
        if (!PangleArmorCrypto.isAvailable()) return null;
        try {
            byte[] bodyBytes = bodyHash.getBytes(StandardCharsets.UTF_8);

            byte[] encrypted = PangleArmorCrypto.getInstance().encryptBytes(bodyBytes);
            if (encrypted == null) return null;

            // Base64.DEFAULT adds line breaks every 76 characters and a trailing newline, so the
            // stored string is not a single line.
            String aes = Base64.encodeToString(encrypted, Base64.DEFAULT);
            if (TextUtils.isEmpty(aes)) return null;

            encryptedJson = new JSONObject();
            encryptedJson.put(NativeDecoder.decodeString(new byte[]{}, 96), aes);
            encryptedJson.put(StringDecryptor.decryptString(new byte[]{}, 175), 4);
            return encryptedJson;
        } catch (Throwable ignored) {
            // 加密不可用或异常时，调用方按需走回退策略
        }
        return null;
    }

    /**
     * An empty body skips the encryption check and goes straight to the type 3 fallback. With
     * encryption enabled, the payload may be a byte[] rather than JSON, which is why the second
     * element is untyped. If the SdkContext check throws, the error is logged and the fallback is
     * used.
     */
    public Pair<Integer, ?> parseResponse(String body) {
        try {
            if (TextUtils.isEmpty(body)) {
                return parseJsonPair(body);
            }
            if (SdkContext.getInstance().isEncryptionEnabled()) {
                return parseEncryptedBytes(body, StringDecryptor.decryptString(new byte[]{}, 84));
            }
        } catch (Throwable th) {
            Logger2.error(th.getMessage());
        }
        return parseJsonPair(body);
    }

    // 类型 3 为回退编码，类型 4 为加密数据
    public Pair<Integer, JSONObject> compressionAdResponseBody(String body) {
        JSONObject encodedJson = Base64Utils.encodeToJson(body);
        return new Pair<>(3, encodedJson);
    }

    /**
     * Byte-body variant of the request builder. The length is recorded before parsing. Any
     * throwable, including a null body failing at length(), is swallowed and leaves the
     * AdRequestBody with whatever was set before the failure.
     */
    public AdRequestBody buildResponse(String body) {
        AdRequestBody requestBody = new AdRequestBody();
        Map<String, String> headers = new HashMap<>();
        try {
            requestBody.setBodyLength(body.length());
            Pair<Integer, ?> parsedResult = AdResponseParser.getInstance().parseResponse(body);
            Object data = null;
            int encryptionType = 3;
            
            if (parsedResult != null) {
                data = parsedResult.second;
                // A missing type code is treated as the fallback 3.
                encryptionType = parsedResult.first != null ? (int) parsedResult.first : 3;
            }
            
            // Type 4 is sent as raw bytes with four headers, one holding the type as the string
            // "4". In every other case, version fields are added to the JSON and the header map
            // stays empty.
            if (encryptionType == 4) {
                headers.put(NativeDecoder.decodeString(new byte[]{}, 212), SdkVersion.VERSION);
                headers.put(StringDecryptor.decryptString(new byte[]{}, 143), NativeDecoder.decodeString(new byte[]{}, 44));
                headers.put(NativeDecoder.decodeString(new byte[]{}, 26), String.valueOf(encryptionType));
                headers.put(NativeDecoder.decodeString(new byte[]{}, 129), StringDecryptor.decryptString(new byte[]{}, 221));
                // The cast relies on type 4 in parseResponse coming only from parseEncryptedBytes,
                // whose payload is a byte[].
                requestBody.setBytesBody((byte[]) data);
                requestBody.setHeaders(headers);
            } else {
                JSONObject jsonResult = (JSONObject) data;
                jsonResult.put(StringDecryptor.decryptString(new byte[]{}, 165), SdkVersion.VERSION);
                jsonResult.put(NativeDecoder.decodeString(new byte[]{}, 224), NativeDecoder.decodeString(new byte[]{}, 2));
                requestBody.setJsonBody(jsonResult);
                requestBody.setHeaders(headers);
            }
        } catch (Throwable ignored) {
        }
        return requestBody;
    }

    /**
     * JSON-only variant. It passes fetched=false, so a fallback here never reports an event.
     * Headers and body are set after the try, so an exception still leaves whatever JSON and
     * headers were built so far on the request.
     */
    public AdRequestBody buildJsonResponse(String body) {
        JSONObject jsonResult = new JSONObject();
        AdRequestBody requestBody = new AdRequestBody();
        Map<String, String> headers = new HashMap<>();
        try {
            requestBody.setBodyLength(body.length());
            Pair<Integer, JSONObject> pair = AdResponseParser.getInstance().parseWithFlag(body, false);
            int encryptionType = 3;
            if (pair != null) {
                jsonResult = pair.second;
                encryptionType = (pair.first != null) ? pair.first : 3;
            }
            
            jsonResult.put(StringDecryptor.decryptString(new byte[]{}, 161), SdkVersion.VERSION);
            jsonResult.put(StringDecryptor.decryptString(new byte[]{}, 144), NativeDecoder.decodeString(new byte[]{}, 107));
            
            // Headers are added only for a non-fallback type, which in practice is the type 4
            // envelope from buildEncryptedJson.
            if (encryptionType != 3) {
                headers.put(StringDecryptor.decryptString(new byte[]{}, 138), SdkVersion.VERSION);
                headers.put(NativeDecoder.decodeString(new byte[]{}, 49), StringDecryptor.decryptString(new byte[]{}, 121));
                headers.put(NativeDecoder.decodeString(new byte[]{}, 209), String.valueOf(encryptionType));
            }
        } catch (Throwable ignored) {
        }
        requestBody.setHeaders(headers);
        requestBody.setJsonBody(jsonResult);
        return requestBody;
    }

    /**
     * Same flag check as parseResponse, but the payload is always JSON. Empty bodies are handled
     * inside parseEncryptedOrPlain rather than short-circuited here.
     */
    public Pair<Integer, JSONObject> parseWithFlag(String body, boolean fetched) {
        try {
            if (SdkContext.getInstance().isEncryptionEnabled()) {
                return parseEncryptedOrPlain(body, fetched);
            }
        } catch (Throwable e) {
            Logger2.error(e.getMessage());
        }
        return parseJsonPair(body);
    }

    /**
     * Uses the envelope from buildEncryptedJson only when the string field it checks is non-empty.
     * Otherwise it falls back to type 3. A failure event (code 3, null key) is reported only when
     * crypto is available and fetched is true, so missing crypto is not reported as a failure.
     */
    private Pair<Integer, JSONObject> parseEncryptedOrPlain(String body, boolean fetched) {
        JSONObject adConfigArray = null;
        if (!TextUtils.isEmpty(body) && PangleArmorCrypto.isAvailable()) {
            adConfigArray = buildEncryptedJson(body);
        }

        if (adConfigArray != null) {
            String encBase64 = adConfigArray.optString(NativeDecoder.decodeString(new byte[]{}, 182));
            if (!TextUtils.isEmpty(encBase64)) {
                return new Pair<>(4, adConfigArray);
            }
        }

        if (PangleArmorCrypto.isAvailable() && fetched) {
            EventReporter.getInstance().reportIdTimed(3, -1L, null);
        }
        return parseJsonPair(body);
    }

    /**
     * Gzips the UTF-8 body, then encrypts it, and returns the raw ciphertext as type 4;
     * decryptToString reverses these steps. For example, if crypto is unavailable, encryptedBytes
     * stays null, no event is sent, and type 3 JSON is returned.
     */
    public Pair<Integer, ?> parseEncryptedBytes(String body, String lockKey) {
        if (TextUtils.isEmpty(body)) return parseJsonPair(body);
        byte[] encryptedBytes = null;
        if (PangleArmorCrypto.isAvailable()) {
            byte[] compressed = GzipUtils.gzip(body.getBytes(StandardCharsets.UTF_8));
            encryptedBytes = PangleArmorCrypto.getInstance().encryptBytes(compressed);
        }
        if (encryptedBytes == null || encryptedBytes.length == 0) {
            if (PangleArmorCrypto.isAvailable()) EventReporter.getInstance().reportIdTimed(3, -1L, lockKey);
            return parseJsonPair(body);
        }
        return new Pair<>(4, encryptedBytes);
    }

    /**
     * The Boolean is true when the body was handled as a text JSON envelope and false when it was
     * handled as encrypted bytes. A matching header sends it straight to the byte path. A null
     * body, or one matching any of the four text checks, takes the envelope path; a null body
     * there yields (true, null).
     */
    public static Pair<Boolean, JSONObject> parseResponseBody(HttpResponse response, String lockKey, boolean needReportAndToastInvalid) {
        if (ResponseChecker.hasKeyword(response.getHeaders())) {
            return new Pair<>(false, bytesToJson(response.getBodyBytes(), lockKey));
        }
        String responseStr = response.getBodyString();
        if (responseStr == null || responseStr.startsWith(StringDecryptor.decryptString(new byte[]{}, 134))
                || responseStr.endsWith(NativeDecoder.decodeString(new byte[]{}, 228))
                || responseStr.contains(NativeDecoder.decodeString(new byte[]{}, 3))
                || responseStr.contains(StringDecryptor.decryptString(new byte[]{}, 133))) {
            JSONObject responseObject = null;
            if (responseStr != null) {
                try {
                    responseObject = new JSONObject(responseStr);
                } catch (JSONException jsonException) {
                    Logger2.logException(jsonException);
                }
            }
            // isWifi is passed as true and becomes force in decryptPayload, so type 4 decryption
            // failures on this path are reported.
            return new Pair<>(true, decodeJson(responseObject, true, needReportAndToastInvalid));
        }
        return new Pair<>(false, bytesToJson(response.getBodyBytes(), lockKey));
    }

    /**
     * Returns null when decryption gives nothing usable or the text is not valid JSON; parse
     * errors are only logged.
     */
    public static JSONObject bytesToJson(byte[] rawBytes, String lockKey) {
        try {
            String json = decryptToString(rawBytes, lockKey);
            if (!TextUtils.isEmpty(json)) {
                return new JSONObject(json);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * A null or empty input returns null without reporting. When gunzip returns empty text, the
     * failure code is 1 if decryption itself produced no bytes and 2 if it produced bytes that did
     * not inflate to text. Exceptions thrown by either step are only logged.
     */
    private static String decryptToString(byte[] raw, String lockKey) {
        try {
            if (raw != null && raw.length != 0) {
                byte[] decrypted = PangleArmorCrypto.getInstance().decryptBytes(raw);
                String restored = GzipUtils.gunzip(decrypted);
                if (!TextUtils.isEmpty(restored)) {
                    return restored;
                } else {
                    int failType = (decrypted == null || decrypted.length == 0) ? 1 : 2;
                    EventReporter.getInstance().reportIdTimed(failType, -1L, lockKey);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return null;
    }

    /**
     * Returns the original object unchanged whenever decryption throws, yields empty text, or
     * yields text that is not JSON, so callers cannot tell success from the return type. On
     * success, the decoded object optionally gets one field copied from the original, defaulting
     * to "".
     */
    public static JSONObject decodeJson(JSONObject originJsonObject, boolean isWifi, boolean needReportAndToastInvalid) {
        if (originJsonObject == null) return null;

        String originResp;
        String currentMd5;
        try {
            originResp = decryptPayload(originJsonObject, isWifi);
            currentMd5 = originJsonObject.optString(StringDecryptor.decryptString(new byte[]{}, 205), "");

            if (TextUtils.isEmpty(originResp)) return originJsonObject;
        } catch (Exception ignored) {
            return originJsonObject;
        }
        JSONObject decoJsonObject;
        try {
            decoJsonObject = new JSONObject(originResp);
        } catch (Throwable ignored) {
            return originJsonObject;
        }
        try {
            if (needReportAndToastInvalid) {
                decoJsonObject.put(StringDecryptor.decryptString(new byte[]{}, 143), currentMd5);
            }
        } catch (Throwable ignored) {
        }
        return decoJsonObject;
    }

    /**
     * Reads the type (default -1) and the data string. Type 3 is Base64-decoded. Type 4 is
     * decrypted, and empty output is reported with code 1 only when force is true. Any other type,
     * including a missing one, returns the data string as is. Exceptions give null.
     */
    public static String decryptPayload(JSONObject payloadJson, boolean force) {
        if (payloadJson == null) return null;
        try {
            int responseEncryptionType = payloadJson.optInt(StringDecryptor.decryptString(new byte[]{}, 204), -1);
            String responseData = payloadJson.optString(StringDecryptor.decryptString(new byte[]{}, 236));

            if (responseEncryptionType == 3) {
                return Base64Utils.decodeToString(responseData);
            }
            if (responseEncryptionType == 4) {
                String dec = PangleArmorCrypto.getInstance().decryptText(responseData);
                if (TextUtils.isEmpty(dec)) {
                    if (force) {
                        EventReporter.getInstance().reportIdTimed(1, -1L, null);
                    }
                }
                return dec;
            }
            return responseData;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static AdResponseParser getInstance() {
        if (instance == null) {
            synchronized (AdResponseParser.class) {
                if (instance == null) {
                    instance = new AdResponseParser();
                }
            }
        }
        return instance;
    }
}
