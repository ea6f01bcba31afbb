/*
 * Holds one template entry read from JSON, keeping the source object alongside its parsed
 * priority, URL and title. Visibility is set later by callers, not parsed.
 */
package com.bytedance.sdk.openadsdk.core.config;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateConfig;


import org.json.JSONObject;

public class RewardTemplateItem {

    private String title;
    private String url;
    private int priority;
    private boolean visible;
    private JSONObject json;

    /**
     * A null argument leaves title and URL null, priority 0 and no stored JSON.
     */
    public RewardTemplateItem(JSONObject json) {
        if (json != null) {
            this.json = json;
            this.priority = json.optInt(NativeDecoder.decode(new byte[]{}, 94));
            this.url = json.optString(NativeDecoder.decode(new byte[]{}, 194));
            this.title = json.optString(NativeDecoder.decode(new byte[]{}, 5));
        }
        TemplateConfig templateConfig = new TemplateConfig();
        templateConfig.setTitle(getTitle());
        templateConfig.setUrl(getUrl());
    }
    /**
     * 获取标题
     */
    public String getTitle() {
        return title;
    }
    /**
     * 获取优先级
     */
    public int getPriority() {
        return priority;
    }
    /**
     * 获取链接
     */
    public String getUrl() {
        return url;
    }
    /**
     * 获取原始json
     */
    public JSONObject getJson() {
        return json;
    }

    /**
     * Returns the same object as getJson; both hand out the stored reference.
     */
    public JSONObject getRawJson() {
        return json;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * visible starts false and changes only here.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
