// Stand-in for the APM's internal LogModel (not in the sources): a report read back from its file.
package com.bytedance.monitor.core.model;

import java.util.Map;
import org.json.JSONObject;

public class LogModel {
    private final String url;
    private final JSONObject json;

    public LogModel(String url, JSONObject json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getJson() {
        return json;
    }

    public Map<String, String> getHeaders() {
        return null;
    }
}
