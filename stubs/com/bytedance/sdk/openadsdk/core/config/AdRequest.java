// Stand-in for the ad SDK's express render request (not in the sources): the touch point and payload its callers read.
package com.bytedance.sdk.openadsdk.core.config;

import com.bytedance.sdk.component.adexpress.RenderRequest;

import org.json.JSONObject;

public class AdRequest extends RenderRequest {
    public float touchX;
    public float touchY;
    private JSONObject payload;

    public JSONObject getPayload() { return payload; }

    /** Builds a view report request: each setter stores its value, build() hands a request over them. */
    public static class Builder {
        private int adType;
        private String pageTitle;
        private String sourceText;
        private String adSlotId;
        private int submitCount;
        private java.util.List<String> clickUrls;
        private int x;
        private int y;
        private int width;
        private int height;
        private JSONObject extras;
        private String position;
        private String tagA;
        private String tagB;
        private String tagC;
        private AdInfo3.PrimaryCard primaryCard;
        private JSONObject extraJson;

        public Builder setAdType(int v) { adType = v; return this; }
        public Builder setPageTitle(String v) { pageTitle = v; return this; }
        public Builder setSourceText(String v) { sourceText = v; return this; }
        public Builder setAdSlotId(String v) { adSlotId = v; return this; }
        public Builder setSubmitCount(int v) { submitCount = v; return this; }
        public Builder setClickUrls(java.util.List<String> v) { clickUrls = v; return this; }
        public Builder setX(int v) { x = v; return this; }
        public Builder setY(int v) { y = v; return this; }
        public Builder setWidth(int v) { width = v; return this; }
        public Builder setHeight(int v) { height = v; return this; }
        public Builder setExtras(JSONObject v) { extras = v; return this; }
        public Builder setPosition(String v) { position = v; return this; }
        public Builder setTagA(String v) { tagA = v; return this; }
        public Builder setTagB(String v) { tagB = v; return this; }
        public Builder setTagC(String v) { tagC = v; return this; }
        public Builder setPrimaryCard(AdInfo3.PrimaryCard v) { primaryCard = v; return this; }
        public Builder setExtraJson(JSONObject v) { extraJson = v; return this; }

        public AdRequest build() {
            AdRequest request = new AdRequest();
            request.touchX = x;
            request.touchY = y;
            request.payload = extras;
            return request;
        }
    }
}
