// Stand-in for a Kuaishou SDK internal not in the sources: the app-list collector. Collects nothing (empty list).
package com.kwad.sdk.collector;

import org.json.JSONArray;

public final class AppCollector {
    private AppCollector() {
    }

    public static JSONArray getAppList() {
        return new JSONArray();
    }
}
