// Stand-in for an ad SDK internal not in the sources: an ad's app material.
package com.bytedance.sdk.openadsdk.core.config;

public class AdMaterial3 {
    private String packageName;
    public String getPackageName() { return packageName; }
    private String extras;
    public String getExtras() { return extras; }
    private double score;
    public double getScore() { return score; }
    private String name;
    public String getName() { return name; }
}
