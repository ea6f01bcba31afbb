package com.kwad.sdk.commercial.a;

import com.kwad.sdk.commercial.c.CommercialInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Stand-in for the SDK's ad action/download commercial message: the fields its parser (CommercialEventConverter) reads and
 * writes, plus the status, install source/channel and play duration the action reporter sets.
 */
public class AdEventBuilder extends CommercialInfo {
    public int status;
    public String url;
    public String downloadId;
    public String filePath;
    public String host;
    public long totalBytes;
    public long downloadTime;
    public long costTime;
    public int retryCount;
    public int installFrom;
    public int installChannel;
    public long duration;

    public static AdEventBuilder newAdEvent() {
        return new AdEventBuilder();
    }

    public AdEventBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public AdEventBuilder setInstallFrom(int installFrom) {
        this.installFrom = installFrom;
        return this;
    }

    public AdEventBuilder setInstallChannel(int installChannel) {
        this.installChannel = installChannel;
        return this;
    }

    public AdEventBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public AdEventBuilder setAdTemplate(AdTemplate adTemplate) {
        super.setAdTemplate(adTemplate);
        return this;
    }

    @Override
    public AdEventBuilder setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public AdEventBuilder setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }
}
