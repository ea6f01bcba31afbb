/*
 * Placeholder node: evaluation takes one fixed entry of placeholder as the root JSONObject and
 * walks the stored path through it one segment at a time, returning the value at the last segment
 * and reporting JSONObject.NULL as null.
 */
package com.bytedance.adsdk.s.s.s.vf;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.s.s.s.vf_2;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据占位符节点。
 */
public class be implements vf_2 {
    private final String vf;

    public be(String vf) {
        this.vf = vf;
    }

    @Override
    public String s() {
        return vf;
    }

    @Override
    public String toString() {
        return NativeDecoder.decode(new byte[]{}, 59) + this.vf + NativeDecoder.decode(new byte[]{}, 150);
    }

    @Override
    public Object vf(Map<String, JSONObject> placeholder) {
        // A null or empty map gives null without looking at the path.
        if (placeholder != null && placeholder.size() > 0) {
            JSONObject jsonObject = placeholder.get(NativeDecoder.decode(new byte[]{}, 37));
            Object value = vf(vf, jsonObject);
            if (value == JSONObject.NULL){
                return null;
            }
            return value;
        }

        return null;
    }

    @Override
    public com.bytedance.adsdk.s.s.qv.cy vf() {
        return com.bytedance.adsdk.s.s.qv.x.m;
    }

    /**
     * 根据变量路径，逐级通过 {@link JSONObject#opt(String)} 取值，
     * 取到路径的最后一段时返回。
     *
     * @param variablePath 变量路径
     * @param variableDict 变量字典，变量路径的根
     * @return 变量实际值或者为空
     */
    public Object vf(String variablePath, JSONObject variableDict) {
        if (TextUtils.isEmpty(variablePath)) {
            return null;
        }
        // String.split treats the separator as a regular expression.
        return vf(variablePath.split(StringDecryptor.decrypt(new byte[]{}, 72)), 0, variableDict);
    }

    private Object vf(String[] path, int index, JSONObject scope) {
        if (path == null || path.length <= 0) {
            return null;
        }

        if (index >= path.length) {
            return null;
        }

        if (scope == null) {
            return null;
        }

        String dataPath = path[index];

        Object data = null;
        int index1 = dataPath.indexOf(StringDecryptor.decrypt(new byte[]{}, 255));

        int index2 = dataPath.indexOf(NativeDecoder.decode(new byte[]{}, 3));

        // 路径段中带有数组下标时，从数组中取对应位置的值
        if (index1 >= 0 && index2 >= 0 && index1 <= index2) {
            String key = dataPath.substring(0, index1);

            int offset;
            try {
                offset = Integer.parseInt(dataPath.substring(index1 + 1, index2));
            } catch (NumberFormatException e) {
                com.bytedance.sdk.component.utils.n.vf(e);
                // A non-integer offset is logged and ends the whole lookup with null.
                return null;
            }

            Object d = scope.opt(key);
            if (!(d instanceof JSONArray)) {
                data = null;
            } else {
                data = ((JSONArray) d).opt(offset);
            }
        } else {
            data = scope.opt(dataPath);
        }

        if (index == path.length - 1) {
            return data;
        }

        // An intermediate value continues the walk only if it is a JSONObject or a String that
        // parses into one. A String that fails to parse is returned as it is, and any other value,
        // such as a JSONArray, ends the walk with null.
        if (data instanceof String) {
            try {
                return vf(path, index + 1, new JSONObject((String) data));
            } catch (JSONException e) {
                com.bytedance.sdk.component.utils.n.vf(e);
                return data;
            }
        } else if (data instanceof JSONObject) {
            return vf(path, index + 1, (JSONObject) data);
        }

        return null;
    }
}
