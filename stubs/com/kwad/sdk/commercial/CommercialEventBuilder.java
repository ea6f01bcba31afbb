package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;
import com.kwai.adclient.kscommerciallogger.model.LogSource;
import com.kwai.adclient.kscommerciallogger.model.SubBusinessType;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the commercial logger SDK's event builder: one business event (category, sampling ratio, business
 * type, a pair of tags, the message model) that CommercialLogger.report samples and writes out.
 */
public final class CommercialEventBuilder {
    private String category;
    private double ratio = 1.0;
    private BusinessType businessType = BusinessType.DEFAULT;
    private SubBusinessType subBusinessType = SubBusinessType.OTHER;
    private LogSource source = LogSource.COMMERCIAL;
    private String primaryTag;
    private String secondaryTag;
    private JsonModel message;

    private CommercialEventBuilder() {
    }

    public static CommercialEventBuilder create() {
        return new CommercialEventBuilder();
    }

    public CommercialEventBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public CommercialEventBuilder setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public CommercialEventBuilder setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
        return this;
    }

    public CommercialEventBuilder setSubBusinessType(SubBusinessType subBusinessType) {
        this.subBusinessType = subBusinessType;
        return this;
    }

    public CommercialEventBuilder setSource(LogSource source) {
        this.source = source;
        return this;
    }

    public CommercialEventBuilder setTags(String primaryTag, String secondaryTag) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        return this;
    }

    public CommercialEventBuilder setMessage(JsonModel message) {
        this.message = message;
        return this;
    }

    public double getRatio() {
        return ratio;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("category", category);
            json.put("ratio", ratio);
            json.put("biz", businessType == null ? null : businessType.name());
            json.put("subBiz", subBusinessType == null ? null : subBusinessType.name());
            json.put("source", source == null ? null : source.name());
            json.put("primaryTag", primaryTag);
            json.put("secondaryTag", secondaryTag);
            json.put("msg", message == null ? null : message.toJson());
        } catch (JSONException ignored) {
            // keys are non-null, values plain: put does not throw here
        }
        return json;
    }
}
