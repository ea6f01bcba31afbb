/*
 * Ternary node: the condition is evaluated first, and only the branch it selects is evaluated
 * after it. The parts are set through vf, s and m; the condition and the chosen branch must be set
 * before evaluation, and all three must be set before s().
 */
package com.bytedance.adsdk.s.s.s.vf;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 三元条件表达式节点：条件 vf 为真时取 s 的值，否则取 m 的值。
 */
public class u implements com.bytedance.adsdk.s.s.s.s {
    private vf_2 vf;
    private vf_2 s;
    private vf_2 m;

    @Override
    public void m(vf_2 ifFalse) {
        this.m = ifFalse;
    }

    @Override
    public void s(vf_2 ifTrue) {
        this.s = ifTrue;
    }

    @Override
    public String toString() {
        return s();
    }

    @Override
    public Object vf(Map<String, JSONObject> placeholder) {
        Object res = vf.vf(placeholder);
        // A null condition gives null without evaluating either branch, and a result that is not a
        // Boolean makes the cast throw ClassCastException.
        if (res == null){
            return null;
        }
        boolean cond = (Boolean) res;
        if (cond) {
            return s.vf(placeholder);
        } else {
            return m.vf(placeholder);
        }
    }

    @Override
    public String s() {
        return vf.s() + StringDecryptor.decrypt(new byte[]{}, 182) + s.s() + NativeDecoder.decode(new byte[]{0}, 229) + m.s();
    }

    @Override
    public com.bytedance.adsdk.s.s.qv.cy vf() {
        return com.bytedance.adsdk.s.s.qv.x.vf;
    }

    @Override
    public void vf(vf_2 expression) {
        this.vf = expression;
    }
}
