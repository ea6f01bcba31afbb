package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the SDK's model InterstitialRealTimeInfo: the plain fields its JSON parser reads and writes. */
public class InterstitialRealTimeInfo extends com.kwad.sdk.commercial.c.CommercialInfo {
    public String materialUrl;
    public long monitorIndex;
    public long renderType;

    public InterstitialRealTimeInfo setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
        return this;
    }

    public InterstitialRealTimeInfo setRenderType(long renderType) {
        this.renderType = renderType;
        return this;
    }
}
