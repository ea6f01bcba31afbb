package com.bytedance.adsdk.function;

import android.text.TextUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class JsonValueFunction implements ExpressionFunction {
    @Override
    public Object evaluate(JSONObject data, Object[] args) {
        if (args == null || args.length != 3) {
            return null;
        }
        // String.valueOf turns a null default into the text "null".
        String defaultValue = String.valueOf(args[2]);
        String source = String.valueOf(args[1]);
        String param = String.valueOf(args[0]);
        if(TextUtils.isEmpty(param)){
            return defaultValue;
        }
        if(data == null){
            return defaultValue;
        }
        // Arguments are read as (key, source name, default). The lookup descends from data to the
        // object under one fixed key, then to the object named by source, then to the string under
        // key. A missing level or an empty value at any step returns the default.
        JSONObject sourcesObj = data.optJSONObject(StringDecryptor.decryptString(new byte[]{},88));
        if(sourcesObj == null){
            return defaultValue;
        }
        JSONObject itemObj = sourcesObj.optJSONObject(source);
        if(itemObj == null){
            return defaultValue;
        }
        String value = itemObj.optString(param);
        if(TextUtils.isEmpty(value)){
            return defaultValue;
        }
        return value;
    }
}
