/*
 * Mutable record of public fields for one ad event or request. The id comes from hs.ei(), both
 * timestamps are set when the object is created, and g is a yq_2 built from an empty string. vf()
 * makes a partial copy, and the two-argument and three-argument vf overloads forward a prefixed
 * message to g when isDebug is true.
 */
package com.bytedance.sdk.openadsdk.core.bz;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.yq_2;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class zg {
    public long b;
    public Bundle d;
    public long fc;
    public int m;
    public int qv;
    public String s;
    public long v;
    private String q = hs.ei();
    public int vf = -1;
    public JSONArray cy = null;
    public int x = 1;
    public long uv = System.currentTimeMillis();
    /**
     * uv and ei come from separate clock reads, so they can differ by a millisecond.
     */
    public long ei = System.currentTimeMillis();
    public JSONObject n = null;
    public int p = -1;
    public yq_2 g = yq_2.vf("");

    public String s() {
        return q;
    }

    // Copies only part of the fields into a new instance.
    public zg vf() {
        // The copy shares the same cy array object. Fields that are not copied get fresh defaults:
        // a new id from hs.ei(), a new ei timestamp and a new g.
        zg record = new zg();
        record.vf = vf;
        record.cy = cy;
        record.x = x;
        record.uv = uv;
        record.v = v;
        record.b = b;
        record.fc = fc;
        record.p = p;
        return record;
    }

    public void vf(String id) {
        this.q = id;
    }

    public void vf(String message, long time, boolean isDebug) {
        // The message is dropped silently when isDebug is false, g is null or message is null. The
        // three-argument overload passes time to g.vf, while the two-argument one calls g.s
        // without it.
        if (isDebug && g != null && message != null) {
            g.vf(StringDecryptor.decrypt(new byte[]{}, 74).concat(String.valueOf(message)), time);
        }
    }

    public void vf(String message, boolean isDebug) {
        if (isDebug && g != null && message != null) {
            g.s(StringDecryptor.decrypt(new byte[]{}, 192).concat(String.valueOf(message)));
        }
    }
}
