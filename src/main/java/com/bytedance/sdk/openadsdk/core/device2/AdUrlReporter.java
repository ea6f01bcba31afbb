/*
 * Builds and sends a tracking request for an ad: a URL template is read from the ad's extra map,
 * its placeholders are filled in, and the result goes to the SDK tracker. Only ads whose type
 * entry in the extra map parses to 2 are reported. A missing URL, a non-numeric type or any thrown
 * error ends the report silently. The dispatch variants move the work onto the thread pool when
 * called on the main looper; the send variants run it on the caller's thread. Both paths pass
 * through buildTrackUrl, which swaps a key in the URL for URL-encoded JSON taken from the parsed
 * response for the ad's slot.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config3.AdResponseParser;

import java.net.URL;
import java.net.URLEncoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdUrlReporter {

    /**
     * Integer.parseInt throws on a non-numeric type value, and the Throwable catch turns that into
     * a dropped report. The value placeholder is replaced with String.valueOf, so 1.5 becomes
     * "1.5". A null value leaves the placeholder in the URL.
     */
    private static void sendUrlNow(final AdInfo3 adInfo, Double value){
        if (adInfo != null && adInfo.getExtraMap() != null){
            try {
                Object adNetWorkType = adInfo.getExtraMap().get(NativeDecoder.decodeString(new byte[]{}, 231));
                if (adNetWorkType != null && Integer.parseInt(adNetWorkType.toString()) == 2){
                    String url = (String) adInfo.getExtraMap().get(StringDecryptor.decryptString(new byte[]{}, 74));
                    if (!TextUtils.isEmpty(url)){
                        if (value != null){
                            url = url.replace(StringDecryptor.decryptString(new byte[]{}, 8), String.valueOf(value));
                        }
                        // buildTrackUrl may throw, for example from URLEncoder; the catch below
                        // absorbs it, so nothing is sent in that case.
                        url = buildTrackUrl(adInfo, url, NativeDecoder.decodeString(new byte[]{}, 22));
                        SdkContext.getTracker().sendUrl(url);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public static void sendUrl(final AdInfo3 adInfo, Double value) {
        sendUrlNow(adInfo, value);
    }

    /**
     * When called on the main looper, the whole send, including response parsing and URL building,
     * is handed to the thread pool and this returns at once. On any other thread it runs
     * synchronously.
     */
    public static void dispatchUrl(final AdInfo3 adInfo, Double value) {
        if (Looper.getMainLooper() == Looper.myLooper()){
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 12)) {
                @Override
                public void run() {
                    sendUrl(adInfo, value);
                }
            });
        }else {
            sendUrlNow(adInfo, value);
        }
    }

    public static void sendUrlWithReplacement(final AdInfo3 adInfo, Double value, final String text, final String extraText) {
        sendUrlNowWithReplacement(adInfo, value, text, extraText);
    }

    public static void dispatchUrlWithReplacement(final AdInfo3 adInfo, Double value, final String text, final String extraText) {
        if (Looper.getMainLooper() == Looper.myLooper()){
            ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 118)) {
                @Override
                public void run() {
                    sendUrlWithReplacement(adInfo, value, text, extraText);
                }
            });
        }else {
            sendUrlNowWithReplacement(adInfo, value, text, extraText);
        }
    }

    /**
     * Returns the URL unchanged when adInfo or url is null or the URL lacks the key. The code
     * starts at 3, and only a parser flag other than 3 appends a suffix; which suffix depends on
     * whether the URL already has a query string. When the parser returns null, jsonStr stays ""
     * and the key is replaced with an empty string. A malformed URL is only logged: no suffix is
     * added, but the key replacement still happens.
     */
    private static String buildTrackUrl(final AdInfo3 adInfo, String url, String key) throws Exception {
        if (adInfo != null && url != null && url.contains(key)){
            int code = 3;
            String jsonStr = "";
            String slotId = adInfo.getSlotName();
            Pair<Integer, JSONObject> result = AdResponseParser.getInstance().parseWithFlag(slotId, false);
            if (result != null){
                if (result.second != null){
                    jsonStr = result.second.optString(NativeDecoder.decodeString(new byte[]{}, 22));
                }
                if (result.first != null){
                    // result.first is a boxed Integer; the null check above keeps this unboxing
                    // from throwing.
                    code = (int)result.first;
                }
            }
            if (code != 3){
                try {
                    URL uri = new URL(url);
                    String query = uri.getQuery();
                    if (TextUtils.isEmpty(query)){
                        url += NativeDecoder.decodeString(new byte[]{}, 125);
                    }else {
                        url += NativeDecoder.decodeString(new byte[]{}, 158);
                    }
                }catch (Exception e){
                    Logger2.logError(e);
                }
            }
            // URLEncoder.encode with a charset name throws UnsupportedEncodingException for an
            // unknown charset. It propagates to the caller, whose catch drops the report.
            url = url.replace(key, URLEncoder.encode(jsonStr, NativeDecoder.decodeString(new byte[]{}, 163)));
        }
        return url;
    }

    /**
     * Placeholders are replaced in a fixed order: value, then text, then extraText. If text itself
     * contains the extraText placeholder, the later replacement rewrites it too. Each null
     * argument leaves its own placeholder untouched.
     */
    private static void sendUrlNowWithReplacement(final AdInfo3 adInfo, Double value, final String text, final String extraText){
        if (adInfo != null && adInfo.getExtraMap() != null){
            try {
                Object adNetWorkType = adInfo.getExtraMap().get(NativeDecoder.decodeString(new byte[]{}, 54));
                if (adNetWorkType != null && Integer.parseInt(adNetWorkType.toString()) == 2){
                    String url = (String) adInfo.getExtraMap().get(StringDecryptor.decryptString(new byte[]{}, 99));
                    if (TextUtils.isEmpty(url)){
                        return;
                    }
                    if (value != null){
                        url = url.replace(NativeDecoder.decodeString(new byte[]{}, 147), String.valueOf(value));
                    }
                    if (text != null){
                        url = url.replace(StringDecryptor.decryptString(new byte[]{}, 134), text);
                    }
                    if (extraText != null){
                        url = url.replace(NativeDecoder.decodeString(new byte[]{}, 228), extraText);
                    }
                    url = buildTrackUrl(adInfo, url, StringDecryptor.decryptString(new byte[]{}, 253));
                    SdkContext.getTracker().sendUrl(url);
                }
            } catch (Throwable e) {
            }
        }
    }
}
