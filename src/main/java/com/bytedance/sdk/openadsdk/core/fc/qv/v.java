/*
 * Runs as a background task that takes an ad request, pulls an ad payload out of the request JSON,
 * may merge the request's event payload into it, and then either hands the ad to a pluggable
 * handler or passes it with extracted extras to com.bytedance.sdk.openadsdk.core.p.m.s. All
 * parsing happens in the inner task's constructor, which fills the parsed result and ad fields
 * that run() later reads. When parsing fails early, the parsed result stays null and run() stops
 * before the final call. The static helpers test a string against a fixed set or for a substring,
 * and parse a JSON object stored as a string field.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.config.bz;
import com.bytedance.sdk.openadsdk.core.config.yr;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.fb;
import com.bytedance.sdk.openadsdk.core.mp_2;

import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class v {

    /**
     * Task whose constructor prepares the request and ad state and whose run() uses it; build it
     * through the static factory below.
     */
    public static class vf extends com.bytedance.sdk.component.b.v {
        /**
         * Ad object taken from the parsed result's vf field; it is sent to the handler and to the
         * final call.
         */
        private yr m_3;
        /**
         * When true, run() skips the fixed-set check on the request id.
         */
        private boolean qv_3;
        /**
         * The request; the constructor may replace it with a rebuilt request that carries the
         * merged ad JSON.
         */
        private ei vf_4;
        /**
         * Handler fetched once at construction; a Boolean true result from it ends run() early.
         */
        private Function<SparseArray<Object>, Object> cy;
        /**
         * Parsed result, left null whenever the payload is missing or cannot be parsed.
         */
        private com.bytedance.sdk.openadsdk.core.fc.m.s.vf s;

        private vf(ei adRequest, boolean forceReport) {
            super(StringDecryptor.decryptString(new byte[0], 81));
            this.qv_3 = false;
            this.vf_4 = adRequest;
            this.qv_3 = forceReport;
            this.cy = b_2.kk().mh();
            ei adRequest2 = this.vf_4;
            // Returning here leaves the parsed result null, so run() ends before the final call.
            if (adRequest2 == null || adRequest2.qv() == null) {
                return;
            }
            JSONObject requestJson = this.vf_4.qv();
            if (requestJson == null) {
                return;
            }
            // The ad payload is held as a JSON string inside the request JSON, so it is parsed
            // into an object before a nested object is taken from it.
            String optString = requestJson.optString(StringDecryptor.decryptString(new byte[0], 16));
            if (TextUtils.isEmpty(optString)) {
                return;
            }
            try {
                JSONObject optJSONObject = new JSONObject(optString).optJSONObject(NativeDecoder.decodeString(new byte[0], 121));
                com.bytedance.sdk.openadsdk.core.fc.m.s.vf parsed = com.bytedance.sdk.openadsdk.core.fc.m.s.vf.vf(optJSONObject);
                this.s = parsed;
                if (parsed == null) {
                    return;
                }
                // Stamps the parsed result with the request's id and type so later reads see them.
                parsed.vf(adRequest2.s());
                this.s.s(this.vf_4.m());
                yr adInfo = this.s.vf;
                this.m_3 = adInfo;
                // From version 4400 on, the request's event payload is merged into the parsed ad
                if (mp_2.s >= 4400) {
                    JSONObject eventJson = adRequest2.cy();
                    // Merging is skipped when the event or ad info is missing, or when the helper
                    // below finds both payloads already describe the same item.
                    if (eventJson == null || adInfo == null || vf(eventJson, adInfo.gi())) {
                        return;
                    }
                    // Stores the event JSON as a string and one of its numeric fields as text on
                    // the ad, then writes the ad's JSON back into the outer object and parses
                    // again so the result reflects the merge.
                    this.m_3.bz(eventJson.toString());
                    this.m_3.tt(String.valueOf(eventJson.optLong(StringDecryptor.decryptString(new byte[0], 127))));
                    JSONObject adJson = this.m_3.ii();
                    optJSONObject.put(NativeDecoder.decodeString(new byte[0], 60), adJson);
                    com.bytedance.sdk.openadsdk.core.fc.m.s.vf reparsed = com.bytedance.sdk.openadsdk.core.fc.m.s.vf.vf(optJSONObject);
                    if (reparsed == null) {
                        return;
                    }
                    this.s = reparsed;
                    reparsed.s(adRequest2.m());
                    String adId = adRequest2.s();
                    String type = adRequest2.m();
                    // Rebuilds the request with the same id and type plus the merged ad JSON and
                    // the original request JSON, so run() works from the merged data.
                    this.vf_4 = ei.vf().vf(adId).s(type).vf(adJson).s(requestJson);
                    this.m_3 = this.s.vf;
                }
            } catch (Exception unused) {
            }
        }

        private Context getContext() {
            return if__2.getContext();
        }

        // True when both payloads share the same non-zero numeric keys and matching string keys
        private boolean vf(JSONObject jSONObject, JSONObject jSONObject2) {
            if (jSONObject != null && jSONObject2 != null) {
                long optLong = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 171));
                long optLong2 = jSONObject2.optLong(NativeDecoder.decodeString(new byte[0], 165));
                String optString = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 126));
                String optString2 = jSONObject2.optString(StringDecryptor.decryptString(new byte[0], 152));
                long optLong3 = jSONObject.optLong(NativeDecoder.decodeString(new byte[0], 207));
                long optLong4 = jSONObject2.optLong(StringDecryptor.decryptString(new byte[0], 205));
                String optString3 = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 58));
                String optString4 = jSONObject2.optString(StringDecryptor.decryptString(new byte[0], 125));
                // Both numeric pairs must be non-zero and equal. Example: 5/5 and 7/7 pass, then
                // the second string pair is compared when both are non-empty, else the first pair;
                // with "x" versus "" the first strings decide.
                if (optLong != 0 && optLong == optLong2 && optLong3 != 0 && optLong3 == optLong4) {
                    if (TextUtils.isEmpty(optString3) || TextUtils.isEmpty(optString4)) {
                        return TextUtils.equals(optString, optString2);
                    }
                    return TextUtils.equals(optString3, optString4);
                }
            }
            return false;
        }

        /**
         * Passes when forced at construction or when the id is in the fixed set checked by v.s.
         */
        private boolean vf(String str) {
            return this.qv_3 || v.s(str);
        }

        /**
         * Parsing runs inside the constructor, so it happens on the caller's thread, not when the
         * task runs.
         */
        public static vf vf(ei adRequest, boolean forceReport) {
            return new vf(adRequest, forceReport);
        }

        @Override
        public void run() {
            try {
                ei adRequest = this.vf_4;
                if (adRequest == null) {
                    return;
                }
                String adId = adRequest.s();
                com.bytedance.sdk.component.utils.n.vf(StringDecryptor.decryptString(new byte[0], 32), NativeDecoder.decodeString(new byte[0], 100) + this.vf_4.m() + StringDecryptor.decryptString(new byte[0], 15) + adId);
                com.bytedance.sdk.openadsdk.core.fc.m.s.vf parsed = this.s;
                // A non-empty parsed id replaces the request id in the handler's parameters.
                if (parsed != null && !TextUtils.isEmpty(parsed.s)) {
                    adId = this.s.s;
                }
                if (this.cy != null) {
                    // Packs id, type and ad JSON into a parameter holder, then wraps it in a call
                    // object with code 2 and a Boolean result type for the handler.
                    fb params = new fb<>().vf(NativeDecoder.decodeString(new byte[0], 66), adId).vf(NativeDecoder.decodeString(new byte[0], 223), this.vf_4.m()).vf(NativeDecoder.decodeString(new byte[0], 81), this.m_3.ii().toString());
                    Function<SparseArray<Object>, Object> function = this.cy;
                    Class<Boolean> cls = Boolean.class;
                    Object apply = function.apply(com.bytedance.sdk.openadsdk.kk.qv.vf().vf(2).vf(cls).vf(0, params).s());
                    // Null or false lets processing continue; only true stops it.
                    if (apply != null && ((Boolean) apply).booleanValue()) {
                        return;
                    }
                }
                // The final call needs a parsed result, an ad object and a non-empty request id
                // and type.
                if (this.s == null || this.m_3 == null || TextUtils.isEmpty(this.vf_4.s()) || TextUtils.isEmpty(this.vf_4.m())) {
                    return;
                }
                // Extras come from a nested JSON string in the request JSON, parsed by v.vf.
                JSONObject extractJson = v.vf(this.vf_4.qv());
                String parsedId = this.s.s;
                String requestAdId = this.vf_4.s();
                // Without the force flag, only ids in the fixed set go on.
                if (!vf(requestAdId)) {
                    return;
                }
                String type = this.vf_4.m();
                // One request type is excluded from the final call.
                if (NativeDecoder.decodeString(new byte[0], 20).equals(type)) {
                    return;
                }
                // Drops one key and puts a value derived from the ad; putOpt adds nothing when
                // that value is null.
                extractJson.remove(StringDecryptor.decryptString(new byte[0], 212));
                extractJson.putOpt(NativeDecoder.decodeString(new byte[0], 111), bz.m(this.m_3));
                // Uses the parsed id, not the request id, alongside the ad, type and extras.
                com.bytedance.sdk.openadsdk.core.p.m.s(this.m_3, parsedId, this.vf_4.m(), extractJson);
            } catch (Throwable unused) {
            }
        }
    }

    // Matches the value against a fixed set of encoded strings
    private static boolean m(String str) {
        // Null or empty input yields false; the chain stops at the first match.
        return !TextUtils.isEmpty(str) && (StringDecryptor.decryptString(new byte[0], 145).equals(str) || StringDecryptor.decryptString(new byte[0], 234).equals(str) || NativeDecoder.decodeString(new byte[0], 90).equals(str) || NativeDecoder.decodeString(new byte[0], 118).equals(str) || StringDecryptor.decryptString(new byte[0], 235).equals(str) || NativeDecoder.decodeString(new byte[0], 118).equals(str) || NativeDecoder.decodeString(new byte[0], 39).equals(str) || StringDecryptor.decryptString(new byte[0], 15).equals(str) || NativeDecoder.decodeString(new byte[0], 25).equals(str) || StringDecryptor.decryptString(new byte[0], 160).equals(str) || StringDecryptor.decryptString(new byte[0], 168).equals(str) || NativeDecoder.decodeString(new byte[0], 154).equals(str) || StringDecryptor.decryptString(new byte[0], 81).equals(str) || NativeDecoder.decodeString(new byte[0], 152).equals(str) || StringDecryptor.decryptString(new byte[0], 120).equals(str) || StringDecryptor.decryptString(new byte[0], 18).equals(str) || StringDecryptor.decryptString(new byte[0], 160).equals(str) || StringDecryptor.decryptString(new byte[0], 84).equals(str) || NativeDecoder.decodeString(new byte[0], 240).equals(str) || NativeDecoder.decodeString(new byte[0], 111).equals(str));
    }

    public static boolean s(String str) {
        return m(str);
    }

    /**
     * Returns null for null input, a missing or empty field, or text that is not valid JSON, which
     * is logged first.
     */
    public static JSONObject vf(JSONObject jSONObject) {
        if (jSONObject != null) {
            String optString = jSONObject.optString(StringDecryptor.decryptString(new byte[0], 219));
            if (!TextUtils.isEmpty(optString)) {
                try {
                    return new JSONObject(optString);
                } catch (JSONException e) {
                    com.bytedance.sdk.component.utils.n.vf(e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Null or empty input yields false without checking the substring.
     */
    public static boolean vf(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains(NativeDecoder.decodeString(new byte[0], 33));
    }
}
