package com.kwad.sdk.commercial.info;

import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Stand-in for the SDK's commercial-log message with title, description, action and tag (not in the sources). */
public class CommonRequestInfo extends BaseResponseModel {
    public String title;
    public String desc;
    public String action;
    public String tag;
    public AdTemplate adTemplate;

    public static CommonRequestInfo getInstance() {
        return new CommonRequestInfo();
    }

    public CommonRequestInfo setTitle(String value) {
        this.title = value;
        return this;
    }

    public CommonRequestInfo setDesc(String value) {
        this.desc = value;
        return this;
    }

    public CommonRequestInfo setAction(String value) {
        this.action = value;
        return this;
    }

    public CommonRequestInfo setTag(String value) {
        this.tag = value;
        return this;
    }

    public CommonRequestInfo fromTemplate(AdTemplate value) {
        this.adTemplate = value;
        return this;
    }
}
