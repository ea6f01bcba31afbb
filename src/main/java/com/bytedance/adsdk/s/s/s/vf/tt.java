/*
 * String literal node: evaluation returns the stored text unchanged whatever placeholder holds,
 * while s() and toString() render it between a fixed prefix and suffix.
 */
package com.bytedance.adsdk.s.s.s.vf;

import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class tt implements vf_2 {
    private final String vf;

    public tt(String vf) {
        this.vf = vf;
    }

    @Override
    public String s() {
        return StringDecryptor.decrypt(new byte[]{}, 96) + vf + StringDecryptor.decrypt(new byte[]{}, 109);
    }

    @Override
    public String toString() {
        return s();
    }

    @Override
    public Object vf(Map<String, JSONObject> placeholder) {
        // No lookup takes place, so every call returns the same final String.
        return vf;
    }

    @Override
    public com.bytedance.adsdk.s.s.qv.cy vf() {
        return com.bytedance.adsdk.s.s.qv.x.x;
    }
}
