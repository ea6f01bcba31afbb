// Stand-in for the ad SDK's URL parameter parser (not in the sources): the query parameters of a URL.
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {
    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) return params;
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) return params;
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /** The url with the parameters set in its query. */
    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon().clearQuery();
        Map<String, String> all = parseParams(url);
        all.putAll(params);
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
