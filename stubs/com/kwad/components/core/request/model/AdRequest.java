// Stand-in for a Kuaishou SDK internal not in the sources: one ad request (impression, preload flag, listener).
package com.kwad.components.core.request.model;

import com.kwad.components.core.request.RequestListener;
import com.kwad.components.core.request.RequestTask;
import com.kwad.sdk.core.response.model.AdResultData;

public class AdRequest {
    public final ImpInfo requestInfo;
    public final boolean preload;
    public final RequestListener listener;
    public String requestExtra;
    private RequestTask requestTask;
    private String requestId;
    private String strategyType;

    private AdRequest(Builder builder) {
        requestInfo = builder.impInfo;
        preload = builder.preload;
        listener = builder.listener;
    }

    public int getAdStyle() {
        return requestInfo != null ? requestInfo.adStyle : 0;
    }

    public int getAdNum() {
        return requestInfo != null ? requestInfo.adNum : 0;
    }

    public long getPosId() {
        return requestInfo != null ? requestInfo.posId : 0L;
    }

    public RequestTask getRequestTask() {
        return requestTask;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    /** Hands a result to the request's listener. */
    public static void deliverResult(AdRequest adRequest, AdResultData resultData, boolean fromCache) {
        if (adRequest.listener != null) {
            adRequest.listener.onSuccess(resultData);
        }
    }

    public static final class Builder {
        private ImpInfo impInfo;
        private boolean preload;
        private RequestListener listener;

        public Builder setImpInfo(ImpInfo impInfo) {
            this.impInfo = impInfo;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setListener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
