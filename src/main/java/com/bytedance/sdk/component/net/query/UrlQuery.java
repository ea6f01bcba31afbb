/*
 * Turns the query part of a URL into a JSONObject of key-value strings. The whole input is
 * URL-decoded first, and then regex matches after the first '?' are collected.
 */
package com.bytedance.sdk.component.net.query;

import com.Oo.o.Oo.NativeDecoder;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UrlQuery {

    public static JSONObject parseQuery(String str) {
        JSONObject obj = new JSONObject();
        try {
            String url = URLDecoder.decode(str, NativeDecoder.decodeString(new byte[]{},23));
            int pos = url.indexOf('?');
            if (pos == -1) {
                // Input with no '?' yields an empty object.
                return obj;
            }
            String query = url.substring(pos + 1);
            String queryPattern = NativeDecoder.decodeString(new byte[]{},176);
            Pattern p =Pattern.compile(queryPattern);
            Matcher matcher = p.matcher(query);
            while(matcher.find()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                // A repeated key overwrites the earlier value. Any exception ends parsing and
                // returns what was collected so far.
                obj.put(key, value);
            }
        } catch (Throwable e) {

        }
        return obj;
    }

}
