/*
 * Returns the string form of the first argument that is neither empty nor equal to one fixed
 * string from NativeDecoder; returns null when every argument is rejected or none are given.
 */
package com.bytedance.adsdk.function;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONObject;

public class FirstNonEmptyFunction implements ExpressionFunction {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        if(args == null || args.length <= 0){
            return null;
        }
        for(int i = 0;i < args.length;i++){
            // String.valueOf turns a null argument into "null", so a null argument is never
            // treated as empty here.
            String value = String.valueOf(args[i]);
            if(!TextUtils.isEmpty(value) && !TextUtils.equals(value, NativeDecoder.decodeString(new byte[]{},117))){
                return value;
            }
        }
        return null;
    }
}
