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
}
