/*
 * Evaluates a string as a single expression when it starts and ends with the expected markers,
 * using the JSON object as data. Any other string, and any failure, gives the input back
 * unchanged.
 */
package com.bytedance.sdk.openadsdk.upie.macro;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.function.FunctionFactory;
import com.bytedance.adsdk.function.parser.ExpressionParser;
import com.bytedance.adsdk.args.NamedArgs;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * MacroReplacer — 按给定的 JSON 数据对字符串中的表达式求值的工具类。
 */
public class MacroReplacer {

    /**
     * 对带表达式标记的字符串求值；不匹配、无法解析或出错时原样返回。
     *
     * @param input 源字符串
     * @param args  传给表达式解析器的数据源
     * @return 求值后的字符串
     */
    public static String replaceMacros(String input, JSONObject args) {
        // Null or empty input, or null args, returns the input as it is.
        if (TextUtils.isEmpty(input) || args == null) {
            return input;
        }
        try {
            if (input.startsWith(NativeDecoder.decodeString(new byte[]{-92, -33},28))
                    && (input.endsWith(StringDecryptor.decryptString(new byte[]{},69)))) {
                // Drops the first two characters and the last one; for example, an 8-character
                // input yields its middle 5 characters.
                String expression = input.substring(2, input.length() - 1);
                ExpressionParser parser = ExpressionParser.compile(expression);

                // A null parser means the expression could not be compiled.
                if (parser == null) {
                    return input;
                }

                Object result = parser.evaluate(args);

                // A String result is returned as is. A NamedArgs result is evaluated by
                // FunctionFactory first. Anything else goes through String.valueOf, so a null
                // result becomes "null".
                if (result instanceof String) {
                    return (String) result;
                }

                if (result instanceof NamedArgs) {
                    return String.valueOf(FunctionFactory.evaluate((NamedArgs) result));
                }

                return String.valueOf(result);
            }
        } catch (Throwable e) {
            // Every Throwable, Errors included, is logged, and the input is returned.
            Logger2.logError(e);
        }
        return input;
    }
}
