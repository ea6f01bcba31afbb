// Stand-in for an ad SDK internal not in the sources: an ad's app material.
package com.bytedance.sdk.openadsdk.core.config;

public class AdMaterial3 {
    private String packageName;
    public String getPackageName() { return packageName; }
    private org.json.JSONArray extras;
    public org.json.JSONArray getExtras() { return extras; }
    private float score;
    public float getScore() { return score; }
    private String name;
    public String getName() { return name; }
    public void setExtras(org.json.JSONArray v) { extras = v; }
    private int count;
    public void setCount(int v) { count = v; }
}
