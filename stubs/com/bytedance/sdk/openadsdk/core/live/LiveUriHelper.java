// Stand-in for an internal class of the ad SDK (its code is not in the sources): query parameters of a live-room uri.
package com.bytedance.sdk.openadsdk.core.live;

import android.net.Uri;

import java.util.Map;

public class LiveUriHelper {
    /** The uri with the parameters added to its query. */
    public static Uri appendParams(Uri uri, Map<String, String> params) {
        if (uri == null || params == null) return uri;
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** One query parameter of the uri (null when absent). */
    public static String getParam(Uri uri, String name) {
        try {
            return uri == null || name == null ? null : uri.getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }
}
