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
    public void setPackageName(String v) { packageName = v; }
    public void setScore(float v) { score = v; }
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    private String iconUrl;
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    private String imageUrl;
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String v) { imageUrl = v; }
    private String description;
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    private String deepLinkUrl;
    public String getDeepLinkUrl() { return deepLinkUrl; }
    public void setDeepLinkUrl(String v) { deepLinkUrl = v; }
    private String landingUrl;
    public String getLandingUrl() { return landingUrl; }
    public void setLandingUrl(String v) { landingUrl = v; }
    private String downloadUrl;
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String v) { downloadUrl = v; }
    private org.json.JSONObject extraJson;
    public org.json.JSONObject getExtraJson() { return extraJson; }
    public void setExtraJson(org.json.JSONObject v) { extraJson = v; }
}
