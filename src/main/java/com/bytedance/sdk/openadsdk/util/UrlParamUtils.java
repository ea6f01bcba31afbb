/*
 * Splits a url into a base and a map of query pairs, and rebuilds a url from a base and an ordered
 * map. mergeUrlParams chains the two: parseUrl breaks the input up, one chosen entry goes first
 * into a LinkedHashMap followed by the rest, and buildUrl joins them back. The other pairs
 * therefore come out in HashMap iteration order, not input order.
 */
package com.bytedance.sdk.openadsdk.util;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;


public class UrlParamUtils {
    /**
     * Rebuilds the url with one parameter moved to the front of the query.
     */
    public static String mergeUrlParams(String url) {
        UrlParts urlParts = parseUrl(url);
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // A url without a query leaves params null, so only the base url is returned.
        if (urlParts.params != null) {
            if (urlParts.params.containsKey(StringDecryptor.decryptString(new byte[]{}, 83))) {
                String str = (String) urlParts.params.get(NativeDecoder.decodeString(new byte[]{-26}, 242));
                // LinkedHashMap keeps first-insertion order, and a later put of the same key keeps
                // its position, so this entry stays first.
                linkedHashMap.put(StringDecryptor.decryptString(new byte[]{}, 16), str);
                urlParts.params.remove(NativeDecoder.decodeString(new byte[]{-96}, 243));
            }
            // The remaining pairs follow in HashMap order, which need not match their order in the
            // input url.
            for (Map.Entry<String, String> entry : urlParts.params.entrySet()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return buildUrl(urlParts.baseUrl, linkedHashMap);
    }

    public static UrlParts parseUrl(String str) {
        UrlParts urlParts = new UrlParts();
        // Null or blank input returns a UrlParts with both fields null, which buildUrl turns into
        // an empty string.
        if (str == null) {
            return urlParts;
        }
        String trim = str.trim();
        if (trim.equals("")) {
            return urlParts;
        }
        String[] split = trim.split(StringDecryptor.decryptString(new byte[]{}, 43));
        // Only the first two pieces of the split are used; anything after a second separator is
        // ignored.
        urlParts.baseUrl = split[0];
        if (split.length == 1) {
            return urlParts;
        }
        String[] split2 = split[1].split(StringDecryptor.decryptString(new byte[]{}, 113));
        urlParts.params = new HashMap();
        for (String str2 : split2) {
            String[] split3 = str2.split(NativeDecoder.decodeString(new byte[]{-61}, 255));
            // Pieces without a value are dropped, and parts after the second are ignored. A
            // repeated key keeps its last value. For example, four pieces with one missing its
            // value give three entries, or fewer if keys repeat.
            if (split3.length >= 2) {
                urlParts.params.put(split3[0], split3[1]);
            }
        }
        return urlParts;
    }

    private static String buildUrl(String str, LinkedHashMap<String, String> linkedHashMap) {
        StringBuilder sb = new StringBuilder();
        if (str == null) {
            return sb.toString();
        }
        sb.append(str);
        // hasQuery is true when the base already contains either of two markers. In that case the
        // first appended pair uses the continuing separator instead of the opening one.
        boolean hasQuery = str.contains(StringDecryptor.decryptString(new byte[]{}, 106)) || str.contains(NativeDecoder.decodeString(new byte[]{-104}, 31));
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            for (String str2 : linkedHashMap.keySet()) {
                // The first separator depends on whether the base url already has a query part
                if (!hasQuery) {
                    sb.append(NativeDecoder.decodeString(new byte[]{63}, 112));
                    hasQuery = true;
                } else {
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 204));
                }
                sb.append(str2);
                sb.append(StringDecryptor.decryptString(new byte[]{}, 244));
                // Values are appended as stored, with no encoding, and a null value is written as
                // the text null.
                sb.append(linkedHashMap.get(str2));
            }
        }
        return sb.toString();
    }

    public static class UrlParts {
        public String baseUrl;
        public Map<String, String> params;

        public UrlParts() {
        }
    }
}
