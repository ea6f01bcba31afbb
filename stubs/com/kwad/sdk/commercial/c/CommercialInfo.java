package com.kwad.sdk.commercial.c;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model CommercialInfo: the plain fields its JSON parser reads and writes. */
public class CommercialInfo extends BaseResponseModel {
    public int adOperationType;
    public int campaignType;
    public long creativeId;
    public int errorCode;
    public String errorMsg;
    public int industryFirstLevelId;
    public long llsid;
    public int ocpcActionType;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int webUriSourceType;

    public CommercialInfo setAdTemplate(com.kwad.sdk.core.response.model.AdTemplate adTemplate) {
        if (adTemplate != null) {
            creativeId = com.kwad.sdk.core.response.info.AdTemplateHelper.getAdId(adTemplate);
            posId = com.kwad.sdk.core.response.info.AdTemplateHelper.getPosId(adTemplate);
            llsid = adTemplate.llsid;
        }
        return this;
    }

    public CommercialInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
