/*
 * Parses an optional per-ad config from a nested JSON object and answers questions about it
 * through static helpers. Each helper looks up the config with the private x(yr), which reads it
 * from the ad through op(). All of these helpers treat a null ad or a missing config as "no
 * config". The instance fields are filled once by the constructor, and vf(JSONObject) writes them
 * back under a nested key. Titles are built from the stored text pieces, or from fixed fallbacks
 * when no config exists.
 */
package com.bytedance.sdk.openadsdk.core.bz;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.n;
import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class yn {
    /**
     * Defaults to 0, which matches none of the modes accepted by s(yr) and vf(yr), so both return
     * false when parsing stops early.
     */
    private int vf = 0;
    /**
     * These defaults only survive when the constructor returns early; otherwise the optString
     * fallbacks below replace them.
     */
    private String m = StringDecryptor.decrypt(new byte[]{}, 120);
    private String qv = NativeDecoder.decode(new byte[]{}, 18);
    private String s;
    private String cy;
    private ArrayList<ib> x = new ArrayList<>();

    public yn(JSONObject json) {
        if (json == null) {
            return;
        }
        // If json or this nested object is null, the constructor returns with every field at its
        // default, including null for s and cy.
        JSONObject obj = json.optJSONObject(NativeDecoder.decode(new byte[]{}, 105));
        if (obj == null) {
            return;
        }
        vf = obj.optInt(StringDecryptor.decrypt(new byte[]{}, 147), 0);
        m = obj.optString(StringDecryptor.decrypt(new byte[]{}, 41), StringDecryptor.decrypt(new byte[]{}, 118));
        qv = obj.optString(StringDecryptor.decrypt(new byte[]{}, 226), NativeDecoder.decode(new byte[]{}, 202));
        // After a successful parse, optString with no fallback gives an empty string for a missing
        // key rather than null.
        s = obj.optString(StringDecryptor.decrypt(new byte[]{}, 231));
        cy = obj.optString(StringDecryptor.decrypt(new byte[]{}, 195));
        JSONArray array = obj.optJSONArray(NativeDecoder.decode(new byte[]{}, 84));
        if (array != null) {
            // Array entries that are not JSON objects are skipped, so the list can be shorter than
            // the array.
            x = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                x.add(new ib(item));
            }
        }
    }

    /**
     * Never returns null, but with a config it returns the stored list itself, so a caller that
     * modifies it changes the config.
     */
    public static ArrayList<ib> cy(yr adInfo) {
        yn bundle = x(adInfo);
        if (bundle != null) {
            return bundle.x;
        }
        return new ArrayList<>();
    }

    /**
     * Returns null when there is no config, and an empty string when the config was parsed but
     * lacked the key.
     */
    public static String m(yr adInfo) {
        yn bundle = x(adInfo);
        if (bundle == null) {
            return null;
        }
        return bundle.s;
    }

    public static String qv(yr adInfo) {
        yn bundle = x(adInfo);
        if (bundle == null) {
            return null;
        }
        return bundle.cy;
    }

    // Returns the config attached to the given ad, or null when there is no ad.
    private static yn x(yr adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.op();
    }

    /**
     * This adds a narrower mode check on top of vf(yr). For example, mode 2 with a non-empty s
     * passes vf(yr) but fails here, while mode 3 passes both.
     */
    public static boolean s(yr adInfo) {
        yn bundle = x(adInfo);
        if (bundle == null) {
            return false;
        }
        int mode = bundle.vf;
        return (mode == 1 || mode == 3) && vf(adInfo);
    }

    public static boolean vf(yr adInfo) {
        yn bundle = x(adInfo);
        if (bundle == null) {
            return false;
        }
        // A true result from sw.vf for this ad gives false whatever the mode is.
        if (sw.vf(adInfo)) {
            return false;
        }
        int mode = bundle.vf;
        return (mode == 1 || mode == 2 || mode == 3) && !TextUtils.isEmpty(bundle.s);
    }

    public static String vf(yr adInfo, String keyword1, String keyword2) {
        yn bundle = x(adInfo);
        if (bundle == null) {
            // Without a config, keyword2 comes before keyword1. If only one keyword is non-empty
            // and the other is null, StringBuilder appends the literal text "null" for it.
            if (!TextUtils.isEmpty(keyword1) || !TextUtils.isEmpty(keyword2)) {
                return new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 21)).append(keyword2).append(keyword1).toString();
            } else {
                return StringDecryptor.decrypt(new byte[]{}, 189);
            }
        } else {
            StringBuilder title = new StringBuilder();
            // With a config, the title is the stored prefix m, or a fixed fallback if m is empty,
            // followed by either the stored suffix or the keywords.
            title.append(TextUtils.isEmpty(bundle.m) ? StringDecryptor.decrypt(new byte[]{}, 223) : bundle.m);
            if (TextUtils.isEmpty(keyword1) && TextUtils.isEmpty(keyword2)) {
                title.append(TextUtils.isEmpty(bundle.qv) ? StringDecryptor.decrypt(new byte[]{}, 70) : bundle.qv);
            } else {
                title.append(keyword2);
                title.append(keyword1);
            }
            return title.toString();
        }
    }

    // Writes this config as a nested object into the given JSON object.
    public void vf(JSONObject json) {
        // Each put has its own try, so a failure on one key is logged and the remaining keys are
        // still written.
        JSONObject t = new JSONObject();
        try {
            t.put(StringDecryptor.decrypt(new byte[]{}, 189), vf);
        } catch (JSONException e) {
            n.vf(e);
        }
        try {
            t.put(StringDecryptor.decrypt(new byte[]{}, 60), m);
        } catch (JSONException e) {
            n.vf(e);
        }
        try {
            t.put(NativeDecoder.decode(new byte[]{}, 75), qv);
        } catch (JSONException e) {
            n.vf(e);
        }
        try {
            t.put(NativeDecoder.decode(new byte[]{}, 40), s);
        } catch (JSONException e) {
            n.vf(e);
        }
        try {
            t.put(StringDecryptor.decrypt(new byte[]{}, 246), cy);
        } catch (JSONException e) {
            n.vf(e);
        }
        try {
            // An empty array is still written when there are no items. A JSONException in this
            // block is rethrown as a RuntimeException instead of being logged.
            JSONArray infos = new JSONArray();
            if (x != null && x.size() != 0) {
                for (ib item: x) {
                    infos.put(item.vf());
                }
            }
            t.put(StringDecryptor.decrypt(new byte[]{}, 179), infos);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            json.put(StringDecryptor.decrypt(new byte[]{}, 71), t);
        } catch (JSONException e) {
            n.vf(e);
        }
    }

    /**
     * Appends a fixed suffix to url; a null url produces the text "null" followed by the suffix.
     */
    public static String s(String url) {
        return url + NativeDecoder.decode(new byte[]{}, 131);
    }

    /**
     * Same as s(String) but with a different fixed suffix.
     */
    public static String vf(String url) {
        return url + NativeDecoder.decode(new byte[]{}, 233);
    }
}
