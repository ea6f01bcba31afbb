// Stand-in for the ad SDK's public ad-info holder (not in the sources): the values an ad shows, set fluently.
package com.kwad.sdk.api.model;

import java.util.List;

public final class KSAdInfoData {
    public String adDescription;
    public String productName;
    public String adSource;
    public String videoUrl;
    public int materialType;
    public String appIconUrl;
    public String appName;
    public List<String> imageList;
    public String videoCoverImageUrl;
    public int interactionType;
    public long creativeId;

    public static KSAdInfoData obtain() {
        return new KSAdInfoData();
    }

    public KSAdInfoData setAdDescription(String v) { adDescription = v; return this; }
    public KSAdInfoData setProductName(String v) { productName = v; return this; }
    public KSAdInfoData setAdSource(String v) { adSource = v; return this; }
    public KSAdInfoData setVideoUrl(String v) { videoUrl = v; return this; }
    public KSAdInfoData setMaterialType(int v) { materialType = v; return this; }
    public KSAdInfoData setAppIconUrl(String v) { appIconUrl = v; return this; }
    public KSAdInfoData setAppName(String v) { appName = v; return this; }
    public KSAdInfoData setImageList(List<String> v) { imageList = v; return this; }
    public KSAdInfoData setVideoCoverImageUrl(String v) { videoCoverImageUrl = v; return this; }
    public KSAdInfoData setInteractionType(int v) { interactionType = v; return this; }
    public KSAdInfoData setCreativeId(long v) { creativeId = v; return this; }
}
