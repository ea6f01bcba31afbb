/*
 * A name/value pair with helpers that build signed JSON. fromAdExtras collects pairs from an ad,
 * buildPayload signs each pair into one array, and filterByFlags lets an ad through only when its
 * switches allow it.
 */
package com.bytedance.sdk.openadsdk.core.rewardcheck;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedReport {
    public String name;
    public String value;

    public SignedReport(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A null list gives null, null elements are skipped, and an empty list gives an object with an
     * empty array.
     */
    public static JSONObject buildPayload(List<SignedReport> reports) {
        if (reports == null) return null;
        JSONObject outer = new JSONObject();
        JSONArray arr = new JSONArray();
        for (SignedReport report : reports) {
            if (report == null) continue;
            arr.put(buildSignedParams(report.name, report.value));
        }
        try {
            outer.put(StringDecryptor.decryptString(new byte[]{}, 42), arr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return outer;
    }

    /**
     * The signature is the uppercase hash of fixed separators around name, seconds and value.
     * Failures are swallowed, leaving a partly filled object.
     */
    public static JSONObject buildSignedParams(String name, String value) {
        JSONObject json = new JSONObject();
        try {
            long now = System.currentTimeMillis();
            int time = (int) (now / 1000);
            String signature = HashUtils.hash(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 217)).append(name)
                    .append(StringDecryptor.decryptString(new byte[]{}, 178)).append(time)
                    .append(StringDecryptor.decryptString(new byte[]{}, 64)).append(value).toString()).toUpperCase();
            json.put(StringDecryptor.decryptString(new byte[]{}, 184), name);
            json.put(NativeDecoder.decodeString(new byte[]{}, 209), time);
            json.put(NativeDecoder.decodeString(new byte[]{}, 119), signature);
            json.put(StringDecryptor.decryptString(new byte[]{}, 158), value);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * The first pair is always the unique key and slot name. A message that is not a JSON array
     * throws RuntimeException, unlike filterByFlags, which returns null.
     */
    public static List<SignedReport> fromAdExtras(AdInfo3 ad) {
        if (ad == null) return null;
        List<SignedReport> list = new ArrayList<>();
        list.add(new SignedReport(ad.getUniqueKey(), ad.getSlotName()));
        String adMessage = ad.getAdMessage();
        if (TextUtils.isEmpty(adMessage)) return list;

        try {
            JSONArray arr = new JSONArray(adMessage);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                if (item == null) continue;
                String n = item.optString(StringDecryptor.decryptString(new byte[]{}, 146));
                String v = item.optString(StringDecryptor.decryptString(new byte[]{}, 174));
                list.add(new SignedReport(n, v));
            }
        } catch (
                JSONException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * A missing switch counts as off. Example: switches give the ad key and "a" true; message
     * items reading "a" and "b" return null because "b" is missing. An empty message passes on the
     * main switch alone.
     */
    public static AdInfo3 filterByFlags(FeatureSwitches flags, AdInfo3 ad) {
        if (flags == null || flags.switches == null) return null;
        if (ad == null) return null;

        Boolean main = flags.switches.get(ad.getUniqueKey());
        if (main == null || !main) return null;

        String adMessage = ad.getAdMessage();
        if (TextUtils.isEmpty(adMessage)) return ad;

        try {
            JSONArray arr = new JSONArray(adMessage);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                if (item == null) continue;
                String name = item.optString(StringDecryptor.decryptString(new byte[]{}, 75));
                Boolean flag = flags.switches.get(name);
                if (flag == null || !flag) return null;
            }
        } catch (JSONException e) {
            Logger2.printError(e);
            return null;
        }
        return ad;
    }

}
