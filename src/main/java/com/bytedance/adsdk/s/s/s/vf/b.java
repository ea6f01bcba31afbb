/*
 * Function call node: evaluation computes each argument node in order, records the name and the
 * values in a fresh NamedArgs, and then calls the function that FunctionFactory creates for the
 * name, passing those values and one entry of placeholder.
 */
package com.bytedance.adsdk.s.s.s.vf;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 函数相关的节点。
 */
public class b implements vf_2 {
    private com.bytedance.adsdk.args.NamedArgs m;
    private vf_2[] vf;
    private String s_3;

    public b(String s_3) {
        this.s_3 = s_3;
    }

    @Override
    public String s() {
        StringBuilder builder = new StringBuilder();
        builder.append(s_3).append(NativeDecoder.decode(new byte[]{}, 9));
        if (vf != null && vf.length > 0) {
            for (int i = 0; i < vf.length; i++) {
                // Each argument, including the last one, is followed by the same separator.
                builder.append(vf[i].s()).append(StringDecryptor.decrypt(new byte[]{}, 244));
            }
        }
        return builder.append(NativeDecoder.decode(new byte[]{}, 225)).toString();
    }

    /**
     * This must be called before evaluation, because vf(Map) reads the array length.
     */
    public void vf(vf_2[] args) {
        this.vf = args;
    }

    @Override
    public Object vf(Map<String, JSONObject> placeholder) {
        m = new com.bytedance.adsdk.args.NamedArgs();
        m.setName(s_3);

        Object[] argsValue = new Object[vf.length];
        for (int i = 0; i < vf.length; i++) {
            // A null argument node leaves a null slot, which keeps the values aligned with the
            // argument positions.
            if (vf[i] != null) {
                argsValue[i] = vf[i].vf(placeholder);
            }
        }

        m.setArgs(argsValue);
        return com.bytedance.adsdk.function.FunctionFactory.createFunction(s_3).evaluate(placeholder.get(NativeDecoder.decode(new byte[]{}, 103)), argsValue);
    }

    @Override
    public com.bytedance.adsdk.s.s.qv.cy vf() {
        return com.bytedance.adsdk.s.s.qv.s.vf;
    }
}
