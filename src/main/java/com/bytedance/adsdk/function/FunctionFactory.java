/*
 * Maps a function name to a new ExpressionFunction and can also run it straight from a NamedArgs.
 * createFunction switches on the name's hash code and confirms the match with equals, which yields
 * an index. A second switch then builds the matching implementation. Each call returns a fresh
 * instance, and an empty or unknown name gives null.
 */
package com.bytedance.adsdk.function;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.args.NamedArgs;

import app.common.text.StringDecryptor;

public class FunctionFactory {
    public static Object evaluate(NamedArgs namedArgs) {
        if (namedArgs == null) {
            return null;
        }
        ExpressionFunction function = createFunction(namedArgs.getName());
        if (function == null) {
            return null;
        }
        // No data object is passed, so functions that read data, such as JsonValueFunction, return
        // their default value when reached this way.
        return function.evaluate(null, namedArgs.getArgs());
    }

    public static ExpressionFunction createFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }
        ExpressionFunction function = null;
        // 先按哈希值匹配函数名，再创建对应的函数实现
        int index = -1;
        // Equal hash codes do not prove equal strings, so every case also checks equals. A name
        // that matches no case leaves index at -1, and the second switch then leaves function
        // null.
        switch (functionName.hashCode()) {
            case -652088201:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},37))) {
                    index = 5;
                }
                break;
            case 3143097:
                if (functionName.equals(StringDecryptor.decryptString(new byte[]{},123))) {
                    index = 0;
                }
                break;
            case 94642797:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},182))) {
                    index = 4;
                }
                break;
            case 96955127:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},113))) {
                    index = 1;
                }
                break;
            case 515198113:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},208))) {
                    index = 7;
                }
                break;
            case 1052832078:
                if (functionName.equals(StringDecryptor.decryptString(new byte[]{},50))) {
                    index = 3;
                }
                break;
            case 1508134777:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},191))) {
                    index = 6;
                }
                break;
            case 2056988195:
                if (functionName.equals(NativeDecoder.decodeString(new byte[]{},202))) {
                    index = 2;
                }
                break;
        }
        switch (index) {
            case 0:
                function = new ConcatFunction();
                break;
            case 1:
                function = new FirstNonEmptyFunction();
                break;
            case 2:
                function = new FormatFunction();
                break;
            case 3:
                function = new JsonValueFunction();
                break;
            case 4:
                function = new ArrayChunkFunction();
                break;
            case 5:
                function = new SubstringFunction();
                break;
            case 6:
                function = new ReplaceFunction();
                break;
            case 7:
                function = new ConditionFunction();
                break;
        }
        return function;
    }
}
