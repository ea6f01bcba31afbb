/*
 * Keyword constant node: the constructor maps each of three fixed keywords, compared without
 * regard to case, to Boolean.TRUE, Boolean.FALSE or null, and evaluation always returns that
 * value.
 */
package com.bytedance.adsdk.s.s.s.vf;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 常量节点。
 */
public class uv implements vf_2 {
    private final Object vf;

    public uv(String value) {
        if (value.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 187))) {
            this.vf = Boolean.TRUE;
        } else if (value.equalsIgnoreCase(NativeDecoder.decode(new byte[]{}, 80))) {
            this.vf = Boolean.FALSE;
        } else if (value.equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 33))) {
            this.vf = null;
        } else {
            // Any other text is rejected here with no message, so callers must pass only these
            // keywords.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public String s() {
        // The null constant has no toString, so it is rendered as fixed text instead.
        if (vf != null) {
            return vf.toString();
        }

        return StringDecryptor.decrypt(new byte[]{}, 93);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt(new byte[]{}, 118) + this.vf + NativeDecoder.decode(new byte[]{}, 217);
    }

    @Override
    public Object vf(Map<String, JSONObject> placeholder) {
        return vf;
    }

    @Override
    public com.bytedance.adsdk.s.s.qv.cy vf() {
        return com.bytedance.adsdk.s.s.qv.x.fc;
    }
}
